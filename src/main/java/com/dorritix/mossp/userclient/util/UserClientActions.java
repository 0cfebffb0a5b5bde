/*
 * Defines action name strings as static fields with no methods, most of them prefixed userclient_.
 * Several field names repeat TrackingEvents fields but hold different values.
 */
package com.dorritix.mossp.userclient.util;

public class UserClientActions {

	// 用户端Action
	public static String cancelDeal = "usercilent_canceldeal"; // 取消单据
	public static String dealResponse = "userclient_dealresponse"; // 单据回馈
	public static String favoriteCourier = "userclient_favoritecourier"; // 收藏快递员
	public static String modifyTime = "userclient_modifytime"; // 修改取件时间
	public static String companyResend = "userclient_company_resend";
	public static String courierResend = "userclient_courier_resend";
	public static String expressQuery = "userclient_expressquery"; // 快递查询
	public static String dealExpressQuery = "userclient_dealexpressquery"; // 单据关联快递查询
	public static String sendMsg = "userclient_sendmsg"; // 快递查询短信提醒
	public static String sendVoiceMsg = "userclient_sendvoicemsg"; // 快递查询语音提醒
	public static String savePickupAddr = "userclient_savepickupaddr"; // 保存指定地址
	public static String callCourier = "userclient_callcourier"; // 呼叫快递员
	public static String tzsjrCall = "userclient_tzsjr_call";
	public static String tzsjrSms = "userclient_tzsjr_sms";
	public static String tzsjrWeixin = "userclient_tzsjr_weixin";
	public static String tzsjrQq = "userclient_tzsjr_qq";
	public static String querySite = "userclient_querysite"; // 搜索服务点
	/**
	 * TrackingEvents has a field with the same name, callSitePhone, but with a different string,
	 * so refer to this one through the class name.
	 */
	public static String callSitePhone = "userclient_callsitephone";// 拨打服务点电话
	public static String shareSms = "userclient_share_sms"; // 短信分享
	public static String shareWeibo = "userclient_share_weibo"; // 微博分享
	public static String sharePyq = "userclient_share_pyq"; // 朋友圈分享
	public static String shareWeixin = "userclient_share_weixin"; // 微信好友分享
	/**
	 * shareSina, shareWxCircle and shareWxFriend are separate keys from the shareSms group above,
	 * each with its own value.
	 */
	public static String shareSina = "userclient_share_sina"; // 常见问题微博分享
	public static String shareWxCircle = "userclient_share_wxcircle"; // 常见问题朋友圈分享
	public static String shareWxFriend = "userclient_share_wxfriend"; // 常见问题微信好友分享
	public static String eimportTaobao = "userclient_eimport_taobao"; // 淘宝下单
	public static String eimportJingdong = "userclient_eimport_jingdong"; // 京东下单
	public static String eimportYihao = "userclient_eimport_yihao"; // 1号店下单
	public static String eimportJumei = "userclient_eimport_jumei"; // 聚美下单
	/**
	 * The value adds _del to the string of expressQuery.
	 */
	public static String expressQueryDel = "userclient_expressquery_del";// 删除快递查询
}
