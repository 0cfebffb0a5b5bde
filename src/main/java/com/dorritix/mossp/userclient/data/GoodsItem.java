/*
 * Describes one row of the goodsdetail table. ExpressDbHelper builds that table from the
 * column-name constants here, and the three fields carry a row's transaction id, goods name and
 * image URL.
 */
package com.dorritix.mossp.userclient.data;

/**
 * 商品详情实体类 
 *
 */
public class GoodsItem {
	
	/**
	 * Column names for the goodsdetail table: the row id and one for each field.
	 */
	public static String idColumn = "_id";
	/**
	 * transid is not a key in goodsdetail, so several goods rows can share one transaction id;
	 * only _id is unique.
	 */
	public static String transIdColumn = "transid";
	public static String goodsNameColumn = "goodsName";
	public static String goodsImgUrlColumn = "goodsImgUrl";
	
	private String transId;
	private String goodsName;
	private String goodsImgUrl;
	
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
	
	public String getGoodsImgUrl() {
		return goodsImgUrl;
	}
	
	public void setGoodsImgUrl(String goodsImgUrl) {
		this.goodsImgUrl = goodsImgUrl;
	}

}
