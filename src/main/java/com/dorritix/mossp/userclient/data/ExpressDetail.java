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
     * Reads 0 until set, as do packageCount and unreadCount.
     */
    private int packageNum;
    private String pickupAddr;
    private String deadline;
    private String fee;
    private String address;
    private String voiceId;
    private String orderTime;
    private int packageCount;
    private String expressId;
    private String transId;
    private int unreadCount;
   
    public String getExpressNo() {
        return expressNo;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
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


	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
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

    public int getPackageNum() {
        return packageNum;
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

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getTransId() {
        return transId;
    }

    /*
     * The current deals list (DealChatClickListener) fills a row of the expressmsg table through the
     * setters below, under its own names for the columns insertExpressMsg/updateExpressMsgInfo
     * write: the deal id is the transID key, the courier's user id courierUserID, the courier
     * info courierName, the delivery info pickupAddr, the contact phone courierPhoneNum, the
     * voice order's resource voiceResourceID and the list type istransinfoready (1 = listed as a
     * conversation); the pickup window's start and end go to startTime and deadLine through
     * setPickupAddr and setDeadline. The table has no column for the courier id, receive date,
     * account, price and chat info; they are kept on the object only.
     */
    private String courierId;
    private String receiveDate;
    private String accountId;
    private double price;
    private String chatInfo;

    public void setOrderId(String orderId) {
        this.expressNo = orderId;
    }

    public void setCourierUserId(String courierUserId) {
        this.courierName = courierUserId;
    }

    public void setCourierInfoSimple(String courierInfoSimple) {
        this.voiceId = courierInfoSimple;
    }

    public void setDeliverInfoSimple(String deliverInfoSimple) {
        this.courierPhone = deliverInfoSimple;
    }

    public void setContactPhone(String contactPhone) {
        this.orderTime = contactPhone;
    }

    public void setExpressCompany(String expressCompany) {
        this.fee = expressCompany;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public void setListType(int listType) {
        this.packageCount = listType;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setChatInfo(String chatInfo) {
        this.chatInfo = chatInfo;
    }
}
