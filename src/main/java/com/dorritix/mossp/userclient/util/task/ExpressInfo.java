package com.dorritix.mossp.userclient.util.task;

/**
 * Plain data holder with public fields, so the accessors are optional. status is a text
 * description and state an int; state and weight have setters but no getters.
 */
public class ExpressInfo {

	/**
	 * 单号
	 */
	public String trackingNo;

	/**
	 * 货物个数
	 */
	public int count;

	/**
	 * 当前快递状态
	 */
	public String status;

	/**
	 * E快递状态
	 */
	public int state;

	/**
	 * 重量
	 */
	public double weight;

	/**
	 * 备注
	 */
	public String remark;

	/**
	 * @return the trackingNo
	 */
	public String getTrackingNo() {
		return trackingNo;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @param trackingNo
	 *            the trackingNo to set
	 */
	public void setTrackingNo(String trackingNo) {
		this.trackingNo = trackingNo;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * No getter pairs with this setter, so read state directly.
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @param weight
	 *            the weight to set
	 */
	public void setWeight(double weight) {
		this.weight = weight;
	}

}
