package com.dorritix.mossp.userclient.data;

/**
 * 交易信息实体类
 *
 */
public class TransactionInfo {
    private int packageNum;
    private String transId;
    private String courierName;
    private String startTime;
    private String deadline;
    
    /**
     * Leaves every field unset: strings null, packageNum 0.
     */
    public TransactionInfo() {
    	
    }
    
    /**
     * Sets the four text fields only; packageNum stays 0 until setPackageNum is called.
     */
    public TransactionInfo(String transId, String courierName, 
    		String startTime, String deadline) {
    	this.transId = transId;
    	this.courierName = courierName;
    	this.startTime = startTime;
    	this.deadline = deadline;
    }

    public String getTransId() {
        return transId;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

	public int getPackageNum() {
		return packageNum;
	}
    
}
