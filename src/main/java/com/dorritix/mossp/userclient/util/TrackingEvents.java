/*
 * Defines the string keys reported as usage tracking events. The first group uses the mossp.
 * prefix and names API calls. Every other value starts with uc_ and names a user action or result,
 * grouped under feature headings. The class holds only static fields and no methods, so callers
 * read a field directly: for example, TrackingEvents.scanId gives "uc_scanid".
 */
package com.dorritix.mossp.userclient.util;

/**
 * The fields are static but not final, so they are not compile-time constants. They can't be used
 * as switch case labels, and an assignment anywhere changes the key that every later reader sees.
 */
public class TrackingEvents {

	// API Name
	public static String queryExpressApi = "mossp.queryexpress"; // 查询快递响应
	public static String addMyAddressApi = "mossp.addmyaddress";
	public static String addMyCourierApi = "mossp.addmycourier";
	public static String queryDealExpressApi = "mossp.querydealexpress"; // 查询单据关联快递响应
	/**
	 * callSitePhoneApi holds "mossp.callsitephone". It is a different key from callSitePhone
	 * further down, which holds "uc_call_sitephone".
	 */
	public static String callSitePhoneApi = "mossp.callsitephone";

	// 快递查询概况
	public static String scanId = "uc_scanid"; // 扫描快递单号
	/**
	 * scanIdOk, scanIdSuccess and scanIdSuccess1 share one description but hold three distinct
	 * strings. Each is counted as its own event, so they can't stand in for one another.
	 */
	public static String scanIdOk = "uc_scanidok"; // 扫描快递单号-成功解析
	public static String scanIdSuccess = "uc_scanidsuccess"; // 扫描快递单号-成功解析
	public static String scanIdSuccess1 = "uc_scanidsuccess1"; // 扫描快递单号-成功解析
	public static String scanQuerySucc = "uc_scanquerysucc"; // 扫描快递单号-成功返回
	public static String editId = "uc_editid"; // 手动输入快递单号
	public static String editIdSuccess = "uc_editidsuccess"; // 手动输入快递单号成功
	/**
	 * As with the scan keys, editIdSuccess and editIdSuccess1 share a description but differ in
	 * value by the trailing 1.
	 */
	public static String editIdSuccess1 = "uc_editidsuccess1"; // 手动输入快递单号成功
	public static String editQuerySucc = "uc_editquerysucc"; // 手动输入快递单号-成功返回

	// E快递问题
	public static String ePortal = "uc_eportal"; // 进入E快递
	public static String ePortalTaobao = "uc_eportal_taobao"; // E快递-点淘宝
	public static String ePortalTaobaoLg = "uc_eportal_taobao_lg"; // E快递-淘宝手动登陆
	public static String ePortalTaobaoSucc = "uc_eportal_taobao_succ"; // E快递-淘宝下单成功
	public static String ePortalJd = "uc_eportal_jd"; // E快递-点京东
	public static String ePortalJdLg = "uc_eportal_jd_lg"; // E快递-京东手动登陆
	public static String ePortalJdSucc = "uc_eportal_jd_succ"; // E快递-京东下单成功
	public static String ePortalYihao = "uc_eportal_yihao"; // E快递-点1号店
	public static String ePortalYihaoLg = "uc_eportal_yihao_lg"; // E快递-1号店手动登陆
	public static String ePortalYihaoSucc = "uc_eportal_yihao_succ"; // E快递-1号店下单成功
	public static String ePortalJumei = "uc_eportal_jumei"; // E快递-点聚美
	public static String ePortalJumeiLg = "uc_eportal_jumei_lg"; // E快递-聚美手动登陆
	public static String ePortalJumeiSucc = "uc_eportal_jumei_succ"; // E快递-聚美下单成功

	// 快递下单成功快递查询（列表）
	public static String queryList = "uc_query_liebiao"; // 快递下单成功后查看列表
	public static String edQueryList = "uc_ed_query_liebiao"; // 单击定单关联订单取件
	public static String eQueryTaobao = "uc_e_query_taobao"; // 单击淘宝下单
	public static String eQueryTaobaoLg = "uc_e_query_taobao_lg"; // 单击淘宝下单并登录
	public static String eQueryJd = "uc_e_query_jd"; // 单击京东下单
	public static String eQueryJdLg = "uc_e_query_jd_lg"; // 单击京东下单并登录
	public static String eQueryYihao = "uc_e_query_yihao"; // 单击1号店下单
	public static String eQueryYihaoLg = "uc_e_query_yihao_lg"; // 单击1号店下单并登录
	public static String eQueryJumei = "uc_e_query_jumei"; // 单击聚美下单
	public static String eQueryJumeiLg = "uc_e_query_jumei_lg"; // 单击聚美下单并登录

	// 单据关联地址和服务点
	public static String edAddressPage = "uc_ed_address_page"; // 单击关联地址进入页面
	public static String edAddress = "uc_ed_address"; // 单击关联地址选择
	public static String callSiteClick = "uc_call_site_click"; // 单击联系服务点
	/**
	 * UserClientActions has a field with the same name, callSitePhone, holding
	 * "userclient_callsitephone". Static imports of both would clash, so qualify the field by its
	 * class.
	 */
	public static String callSitePhone = "uc_call_sitephone"; // 单击联系服务点-呼叫
	public static String callKdyPhone = "uc_call_kdyphone"; // 单击联系快递员-呼叫

	// 帮助与反馈
	public static String faq = "uc_faq"; // 帮助与反馈
	public static String share = "uc_share"; // 分享按钮
	/**
	 * shareSms, shareWeibo, sharePyq and shareWeixin also exist in UserClientActions with
	 * userclient_ values. The uc_ values here are separate keys.
	 */
	public static String shareSms = "uc_share_sms"; // 短信分享
	public static String shareWeibo = "uc_share_weibo"; // 微博分享
	public static String sharePyq = "uc_share_pyq"; // 朋友圈分享
	public static String shareWeixin = "uc_share_weixin"; // 微信好友分享
	/**
	 * problemFeedback, qqGroup and review hold strings worded differently from the field names, so
	 * logged data must be matched against the strings.
	 */
	public static String problemFeedback = "uc_wentijian"; // 提交问题单
	public static String qqGroup = "uc_qq_qun"; // 加入QQ群
	public static String review = "uc_pingjia"; // 单击写评价
	public static String noticeRecipientClick = "uc_notice_recipient_click"; // 常见问题详情-单击分享

	// 超时分析
	public static String ijsTmoutTaobao = "uc_ijs_tmout_taobao"; // 首页进入-超时-淘宝
	public static String ijsTmoutJd = "uc_ijs_tmout_jd"; // 首页进入-超时-京东
	public static String ijsTmoutYihao = "uc_ijs_tmout_yihao"; // 首页进入-超时-1号店
	public static String ijsTmoutJumei = "uc_ijs_tmout_jumei"; // 首页进入-超时-聚美
	public static String qjsTmoutExpress = "uc_qjs_tmout_express"; // 快递输入进入-超时-快递
	public static String qjsTmoutTaobao = "uc_qjs_tmout_taobao"; // 快递输入进入-超时-淘宝
	public static String qjsTmoutJd = "uc_qjs_tmout_jd"; // 快递输入进入-超时-京东
	public static String qjsTmoutYihao = "uc_qjs_tmout_yihao"; // 快递输入进入-超时-1号店
	public static String qjsTmoutJumei = "uc_qjs_tmout_jumei"; // 快递输入进入-超时-聚美

	// 未查询到快递信息
	public static String expqueryNoResult = "uc_expquery_noresult"; // 查询-无返回
	public static String expqueryNetFail = "uc_expquery_netfail"; // 查询-网络失败
	public static String expqueryNfRetry = "uc_expquery_nf_retry"; // 重试

	// 首页加出报单
	public static String onlineOrdClick = "uc_onlineord_click"; // 单击加出报单
	/**
	 * ulOnlineOrdClick, ulCallPhoneClick, ulMlAddr and ulMlAddrSucc each pair with the same name
	 * without ul. Their strings insert _ul right after uc.
	 */
	public static String ulOnlineOrdClick = "uc_ul_onlineord_click";// 未登陆单击加出报单
	public static String maddrClickOrder = "uc_maddr_clickorder"; // 地址选择下单
	public static String callPhoneClick = "uc_callphone_click"; // 单击呼叫按钮
	public static String ulCallPhoneClick = "uc_ul_callphone_click";// 未登陆单击呼叫按钮
	public static String maddrCallPhone = "uc_maddr_callphone"; // 地址选择呼叫
	public static String mlAddr = "uc_ml_addr"; // 地址管理
	public static String mlAddrSucc = "uc_ml_addr_succ"; // 地址管理成功
	public static String ulMlAddr = "uc_ul_ml_addr"; // 未登陆地址管理
	public static String ulMlAddrSucc = "uc_ul_ml_addr_succ"; // 未登陆地址管理成功
	public static String ordMlAddr = "uc_ord_ml_addr"; // 下单时地址管理
	public static String ordMlAddr1 = "uc_ord_ml_addr1"; // 下单时地址管理
	public static String ordMlAddrSucc = "uc_ord_ml_addr_succ"; // 下单时地址管理成功
	public static String onlineOrdSubmit = "uc_onlineord_submit"; // 提交报单

	// 个人中心
	public static String firstUseCat = "uc_first_usecat"; // 开机使用天数
	public static String firstUseDefault = "uc_first_usedefault"; // 默认首次使用
	public static String setUseCat = "uc_set_usecat"; // 填写资料
	public static String setUseDefault = "uc_set_usedefault"; // 默认资料填写
}
