package com.dorritix.mossp.userclient.data;

public class TransactionDetail {

    /**
     * Coordinates are public fields with setters but no getters, so callers read them directly;
     * both start at 0.0.
     */
    public double latitude;
    public double longitude;
    private String courierUserId;
    private String pickupAddr;
    private String pickupAddrDetail;
    /**
     * startTime, deadline, pushTime and createTime are plain strings; nothing here parses them.
     */
    private String startTime;
    private int packageNum;
    private String deadline;
    private String voiceResourceId;
    private String companyName;
    private String courierName;
    private String courierPhone;
    private String pushTime;
    private String createTime;
    private String lastMsg;
    private String expressId;
    private String remark;
    /**
     * Starts at 0 until setCompanyId is called; no range check is made, so any int, negative
     * included, is kept as given.
     */
    private int companyId;
    

    public String getCourierUserId() {
        return courierUserId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public String getPickupAddr() {
        return pickupAddr;
    }

    public void setCourierUserId(String courierUserId) {
        this.courierUserId = courierUserId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCompanyId(int companyId) {
    	this.companyId = companyId;
    }

    public String getPickupAddrDetail() {
        return pickupAddrDetail;
    }

    public void setPickupAddr(String pickupAddr) {
        this.pickupAddr = pickupAddr;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setPickupAddrDetail(String pickupAddrDetail) {
        this.pickupAddrDetail = pickupAddrDetail;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getVoiceResourceId() {
        return voiceResourceId;
    }

    public void setVoiceResourceId(String voiceResourceId) {
        this.voiceResourceId = voiceResourceId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCourierName() {
        return courierName;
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

    public String getPushTime() {
    	return pushTime;
    }

    public void setPushTime(String pushTime) {
    	this.pushTime = pushTime;
    }

    public String getCreateTime() {
    	return createTime;
    }
    
    public void setCreateTime(String createTime) {
    	this.createTime = createTime;
    }

	public String getLastMsg() {
		return lastMsg;
	}
	
	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public String getExpressId() {
		return expressId;
	}

	public void setExpressId(String expressId) {
		this.expressId = expressId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public int getCompanyId() {
		return companyId;
	}

	/*
	 * PaymentHandler copies the paid deal (MainApplication.dealBeingPaid) into a history row through
	 * the setters below. Names that stand for a historyDeal column the history list shows, collects
	 * or deletes by write that column's field: the deal's order id transID (courierUserId), the
	 * trade time close_time (courierName), the trade amount fee (courierPhone), the express numbers
	 * expressid (pushTime), the delivery address, which is also the address id, address
	 * (createTime), the courier id courierUserID (pickupAddr) and the contact (courier) phone
	 * courierName (deadline). The others are kept on the object only.
	 */
	private String userId;
	private String userPhone;
	private String distance;
	private String paymentManner;

	public void setTradeTime(String tradeTime) {
		this.courierName = tradeTime;
	}

	public void setTradeAmount(String tradeAmount) {
		this.courierPhone = tradeAmount;
	}

	public void setExpressIds(String expressIds) {
		this.pushTime = expressIds;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.createTime = deliveryAddress;
	}

	public void setAddressId(String addressId) {
		this.createTime = addressId;
	}

	public void setOrderId(String orderId) {
		this.courierUserId = orderId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public void setCourierId(String courierId) {
		this.pickupAddr = courierId;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setPaymentManner(String paymentManner) {
		this.paymentManner = paymentManner;
	}

	public void setContactPhone(String contactPhone) {
		this.deadline = contactPhone;
	}
}
