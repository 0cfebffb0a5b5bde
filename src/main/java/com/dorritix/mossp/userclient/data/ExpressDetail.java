package com.dorritix.mossp.userclient.data;

/**
 * 我的快件详细信息实体类 
 *
 */
public class ExpressDetail {

    private String expressNo;
    private String companyName;
    private String courierName;
    private String courierPhone;
    /**
     * Times, deadline and fee are kept as strings exactly as given; nothing here parses or checks
     * their format.
     */
    private String startTime;
    /**
     * Reads 0 until set, as do packageCount and voucherCount.
     */
    private int state;
    private String pickupAddr;
    private String deadline;
    private String fee;
    private String address;
    private String voiceId;
    private String orderTime;
    private int packageCount;
    private String expressId;
    private String transId;
    private int voucherCount;
   
    public String getExpressNo() {
        return expressNo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCourierName() {
        return courierName;
    }


	public void setVoucherCount(int voucherCount) {
		this.voucherCount = voucherCount;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setPickupAddr(String pickupAddr) {
        this.pickupAddr = pickupAddr;
    }


	public String getPickupAddr() {
        return pickupAddr;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFee() {
        return fee;
    }


	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getAddress() {
        return address;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public int getPackageCount() {
        return packageCount;
    }
    
    public void setTransId(String transId) {
        this.transId = transId;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getTransId() {
        return transId;
    }
}
