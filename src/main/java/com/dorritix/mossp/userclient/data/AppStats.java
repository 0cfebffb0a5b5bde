package com.dorritix.mossp.userclient.data;

/**
 * The deal being paid (MainApplication.dealBeingPaid): filled by the current deals list
 * (DealPaymentClickListener) and the payment screen (UserPaymentMannerActivity, PaymentHandler),
 * read by the payment, recipient, thanks and complaint screens, and copied by PaymentHandler into
 * the history row. A getter without a setter of its own returns the value set under another name
 * for the same thing; the ones nothing sets (user id and phone, distance, remark, state, channel)
 * stay null or 0.
 */
public class AppStats {

	private String transId;
	private String courierUserId;
	private String orderId;
	private String accountId;
	private String price;
	private String deliverInfoSimple;
	private String courierInfoSimple;
	private String contactPhone;
	private String courierId;
	private String receiveDate;
	private String statusExtra;
	private String expressCompany;
	private String nextAction;
	private String extraInfo;
	private String tradeTime;
	private String tradeAmount;
	private String paymentManner;
	private String expressIds;

	public void setTransId(String transId) {
		this.transId = transId;
	}

	/** The deal id (the deals list sets it as the transaction id). */
	public String getDealId() {
		return transId;
	}

	/** The deal the offline payment finishes: its id. */
	public String getDeviceInfo() {
		return transId;
	}

	public void setCourierUserId(String courierUserId) {
		this.courierUserId = courierUserId;
	}

	public String getCourierUserId() {
		return courierUserId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDeliverInfoSimple(String deliverInfoSimple) {
		this.deliverInfoSimple = deliverInfoSimple;
	}

	/** The deal's pickup address (its delivery info). */
	public String getDeliveryAddress() {
		return deliverInfoSimple;
	}

	/** The pickup address, the key of the address rows (ExpressDatabase.getAddressField). */
	public String getAddressId() {
		return deliverInfoSimple;
	}

	public void setCourierInfoSimple(String courierInfoSimple) {
		this.courierInfoSimple = courierInfoSimple;
	}

	/** The courier as the deal names him (the chat screen shows the same text as his name). */
	public String getCourierName() {
		return courierInfoSimple;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	/** The contact phone of a deal is the courier's. */
	public String getCourierPhone() {
		return contactPhone;
	}

	public void setCourierId(String courierId) {
		this.courierId = courierId;
	}

	public String getCourierId() {
		return courierId;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public void setStatusExtra(String statusExtra) {
		this.statusExtra = statusExtra;
	}

	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}

	public String getCompanyName() {
		return expressCompany;
	}

	public void setNextAction(String nextAction) {
		this.nextAction = nextAction;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public String getTradeAmount() {
		return tradeAmount;
	}

	public void setPaymentManner(String paymentManner) {
		this.paymentManner = paymentManner;
	}

	public String getPaymentManner() {
		return paymentManner;
	}

	public void setExpressIds(String expressIds) {
		this.expressIds = expressIds;
	}

	public String getExpressIds() {
		return expressIds;
	}

	// Nothing sets these for a deal.
	public String getUserId() {
		return null;
	}

	public String getUserPhone() {
		return null;
	}

	public String getDistance() {
		return null;
	}

	public String getRemark() {
		return null;
	}

	public String getChannel() {
		return null;
	}

	public int getState() {
		return 0;
	}
}
