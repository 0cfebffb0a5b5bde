package com.dorritix.mossp.userclient.service;

/**
 * The numbers beside the constants are their ordinals; adding or reordering constants changes
 * them.
 */
public enum BusinessState {
	// 访问代理未有则装载访问代理
	routerprx_none,         //0
	// 会话未创建则创建会话,用户未注册则注册
	session_uncreated,      //1
	// 静默账户未注册则注册
	account_uninited,       //2
	// 需要登录
	need_login,             //3
	// 登录成功则心跳
	login_success,          //4
	// 登陆失败（账户错误）
	login_failed_accounterror,
	// 心跳
	heart_beat,
	// 无用户ID时会话未创建
	presession_uncreated
}
