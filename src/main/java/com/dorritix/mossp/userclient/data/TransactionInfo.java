/*
 * Carries one tracking step of a parcel: a signed flag, a time, a context text and the express
 * number, plus a record count. The four-argument constructor fills the text fields in one call,
 * and recordCount is set only through its setter. Every value is stored as given, with no checks.
 */
package com.dorritix.mossp.userclient.data;

/**
 * 交易信息实体类
 *
 */
public class TransactionInfo {
    /**
     * No range check is made, so zero or negative counts are kept as given.
     */
    private int recordCount;
    /**
     * A string rather than a boolean, and the class defines no allowed values for it.
     */
    private String signedFlag;
    private String time;
    private String context;
    private String expressNo;
    
    /**
     * Leaves every field unset: strings null, recordCount 0.
     */
    public TransactionInfo() {
    	
    }
    
    /**
     * Sets the four text fields only; recordCount stays 0 until setRecordCount is called.
     */
    public TransactionInfo(String signedFlag, String time, 
    		String context, String expressNo) {
    	this.signedFlag = signedFlag;
    	this.time = time;
    	this.context = context;
    	this.expressNo = expressNo;
    }

    public String getSignedFlag() {
        return signedFlag;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setSignedFlag(String signedFlag) {
        this.signedFlag = signedFlag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

	public int getRecordCount() {
		return recordCount;
	}
    
}
