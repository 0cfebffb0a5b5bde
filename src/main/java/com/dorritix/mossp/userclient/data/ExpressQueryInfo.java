/*
 * Plain mutable record of one parcel query result: express number, company, courier name and
 * phone, package count, remark, and three int codes (state, priority and flag). Every setter
 * stores its value as given, with no check, so the ints read 0 and the strings null until they are
 * set. No table in ExpressDbHelper is built from this class.
 */
package com.dorritix.mossp.userclient.data;

public class ExpressQueryInfo {

	private String expressNo;
	private String companyName;
	/**
	 * The class gives state, priority and flag no meaning and no range; any int, including
	 * negative ones, is kept.
	 */
	private int state;
	private String courierPhone;
	private String courierName;
	private int packageCount;
	private String remark;
	private int priority;
	private int flag;
	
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
	
	public int getState() {
		return state;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setCourierPhone(String courierPhone) {
		this.courierPhone = courierPhone;
	}
	
	public String getCourierPhone() {
		return courierPhone;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}
	
	public String getCourierName() {
		return courierName;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public int getPackageCount() {
		return packageCount;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public int getPriority() {
		return priority;
	}
	
	public int getFlag() {
		return flag;
	}
}
