package com.dorritix.mossp.userclient.data;

/**
 * 商品详情实体类 
 *
 */
public class GoodsItem {
	
	/**
	 * Column names for the goodsdetail table; goodsImgUrlColumn has a column there but no matching
	 * field in this class.
	 */
	public static String idColumn = "_id";
	public static String transIdColumn = "transid";
	public static String goodsNameColumn = "goodsName";
	public static String goodsImgUrlColumn = "goodsImgUrl";
	
	private String goodsId;
	private String transId;
	private String goodsName;
	
	public String getGoodsId() {
		return goodsId;
	}
	
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	
	public String getTransId() {
		return transId;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}
	
	public String getGoodsName() {
		return goodsName;
	}
	
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

}
