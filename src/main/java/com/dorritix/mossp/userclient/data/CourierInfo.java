/*
 * Carries one courier's name, phone, user id, company name and id, and a score, as plain fields
 * that are only stored and returned. The fields line up with the MyFavoriteCourier table's columns
 * (courierUserID, courierName, companyName, phoneNum, companyid), but nothing in this class reads
 * or writes that table.
 */
package com.dorritix.mossp.userclient.data;

/**
 * 快递员信息
 *
 */
public class CourierInfo {

    /**
     * Plain holder with no checks; companyId reads 0 until setCompanyId is called, and the strings stay
     * null.
     */
    private String courierName;
    private String courierPhone;
    private String companyName;
    /**
     * Corresponds to courierUserID, the primary key of MyFavoriteCourier, so two stored couriers
     * cannot share one user id.
     */
    private String courierUserId;
    private int companyId;
    private double score;
    
    public String getCourierName() {
        return courierName;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCourierUserId() {
        return courierUserId;
    }

    public void setCourierUserId(String courierUserId) {
        this.courierUserId = courierUserId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCourierScore(double score) {
        this.score = score;
    }
}
