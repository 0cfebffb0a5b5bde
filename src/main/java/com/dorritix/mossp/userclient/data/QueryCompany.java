/*
 * Maps one row of the querycompany table. ExpressDbHelper builds the table from the ten
 * column-name constants here: onCreate makes every column, and upgrades add orderseq at version 5,
 * code at 6, phonenum at 10, and querymode, onlineorder, ordportalurl and ordserviceurl at 11. The
 * ten fields hold one row's values and are only stored and returned.
 */
package com.dorritix.mossp.userclient.data;

/**
 * 查询企业信息数据
 */
public class QueryCompany {
	
	/**
	 * Here _id is an integer primary key without autoincrement, so a row keeps whatever id is
	 * inserted, and SQLite picks one only when none is given.
	 */
	public static String idColumn = "_id";
	public static String nameColumn = "name";
	public static String queryUrlColumn = "queryUrl";
	public static String orderSeqColumn = "orderseq";
	public static String codeColumn = "code";
	public static String phoneNumColumn = "phonenum";
	public static String queryModeColumn = "querymode";
	public static String onlineOrderColumn = "onlineorder";
	public static String ordPortalUrlColumn = "ordportalurl";
	public static String ordServiceUrlColumn = "ordserviceurl";
	
    private int recordId;
    private String name;
    private String queryUrl;
    /**
     * Corresponds to orderseq; rows that existed before the version-5 upgrade hold NULL there,
     * because that ALTER sets no default.
     */
    private int orderSeq;
	private String code;
	private String phoneNum;
	/**
	 * queryMode and onlineOrder are stored in integer columns, and the class attaches no range or
	 * meaning to their values.
	 */
	private int queryMode;
	private int onlineOrder;
	private String ordPortalUrl;
	private String ordServiceUrl;
	
    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    
    public void setOrderSeq(int orderSeq) {
    	this.orderSeq = orderSeq;
    }
    
    public void setQueryUrl(String queryUrl) {
    	this.queryUrl = queryUrl;
    }
    
    public String getQueryUrl() {
    	return queryUrl;
    }
    
    public void setQueryMode(int queryMode) {
    	this.queryMode = queryMode;
    }
    
    public void setCode(String code) {
    	this.code = code;
    }
    
    public int getOrderSeq() {
    	return orderSeq;
    }
    
    public void setOnlineOrder(int onlineOrder) {
    	this.onlineOrder = onlineOrder;
    }

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setOrdPortalUrl(String ordPortalUrl) {
		this.ordPortalUrl = ordPortalUrl;
	}
	
	public String getPhoneNum() {
		return phoneNum;
	}
	
	public void setOrdServiceUrl(String ordServiceUrl) {
		this.ordServiceUrl = ordServiceUrl;
	}
	
	public int getQueryMode() {
		return queryMode;
	}
	
	public int getOnlineOrder() {
		return onlineOrder;
	}
	
	public String getOrdPortalUrl() {
		return ordPortalUrl;
	}
	
	public String getOrdServiceUrl() {
		return ordServiceUrl;
	}

}
