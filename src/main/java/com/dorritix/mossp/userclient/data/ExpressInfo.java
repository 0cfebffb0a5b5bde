package com.dorritix.mossp.userclient.data;

/**
 * 电商订单导入时页面脚本报出的一个运单
 */
public class ExpressInfo {

	/**
	 * 订单号，同一商家内唯一
	 */
	public String transId;

	/**
	 * 承运的快递公司，以公司编码(querycompany表的code)表示
	 */
	public String companyCode;

	/**
	 * 运单号
	 */
	public String expressId;

	/**
	 * 删除状态，0表示未删除
	 */
	public int delState;

	/**
	 * 订单名称（商品名）
	 */
	public String orderName;

	/**
	 * 订单图片地址
	 */
	public String orderImgUrl;

}
