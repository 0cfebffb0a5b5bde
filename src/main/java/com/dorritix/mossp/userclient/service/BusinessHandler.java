/*
 * Drives the business session as a message-driven state machine: each message code records the
 * next BusinessState in the static BusinessService.currentState and schedules a fresh
 * HeartbeatTask on service.routerTimer, whose run then calls dispatchLoginState for that state.
 * service.pollTask holds the one step still waiting, since it is cancelled and replaced on every
 * message. Unknown codes and the guarded branches of 0, 8 and 11 schedule nothing, so the loop
 * waits for the next message.
 */
package com.dorritix.mossp.userclient.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.PrefsUtil;

/**
 * 业务会话状态处理
 * 
 */
class BusinessHandler extends Handler {

	final BusinessService service;

	BusinessHandler(BusinessService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {

		// 取消前一任务
		if (service.pollTask != null)// 在任务未执行还未执行时使用
		{
			// A java.util.TimerTask can be scheduled only once, so the old task is cancelled and a
			// new one is built on every message; cancel has no effect on a task that has already
			// started running.
			service.pollTask.cancel();
			service.pollTask = null;
		}

		// 重置
		service.pollTask = new HeartbeatTask(service);

		switch (msg.what) {

		case 0:
			// LoginReceiver sets loginPending together with sending message 79; the next message 0
			// then only clears the flag instead of scheduling a heartbeat.
			if (service.loginPending) {
				service.loginPending = false;
			} else {
				/**
				 * 启动心跳
				 */
				BusinessService.currentState = BusinessState.heart_beat;
				service.routerTimer.schedule(service.pollTask, 1 * 1000);
			}
			break;

		// 获取访问路由成功
		case 11:
			// Config loading runs on configTimer, apart from the session steps on routerTimer.
			System.out.println("获取路由成功");
			// 异步加载系统配置
			service.configTimer.schedule(new ConfigLoadTask(service), 1); // 后于领取路由

			LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("com.user.login.getserverproxy.success"));
			// 成功获取路由回执处理
			if (MainApplication.sessionRouterAddress != null) {
				System.out.println("UserID:" + PrefsUtil.getUserId());

				// 用户中心判断是否已登录来决定是否重新创建会话
				if (PrefsUtil.getUserId() != null) {
					BusinessService.currentState = BusinessState.session_uncreated;
				} else {
					BusinessService.currentState = BusinessState.presession_uncreated;
				}
				service.routerTimer.schedule(service.pollTask, 1);
			} else {
				System.out.println("BusinessService.handleMessage MainApplication._visitRouterString 为空");
			}
			break;

		// 获取路由失败
		case 12:
			BusinessService.currentState = BusinessState.routerprx_none;
			service.routerTimer.schedule(service.pollTask, 3 * 1000);
			System.out.println("获取路由代理失败");

			break;

		// 创建业务会话失败
		case 14:
			BusinessService.currentState = BusinessState.session_uncreated;
			service.routerTimer.schedule(service.pollTask, 5 * 1000);

			break;

		// 创建业务会话成功 - 静默登入
		case 13:
			System.out.println("创建业务会话成功");

			// 设置业务会话超时重连注册
			Intent alarmIntent = new Intent(MainApplication.getInstance(), BusinessService.class);
			PendingIntent pendingCAlarm = PendingIntent.getService(MainApplication.getInstance(), 0, alarmIntent, 0);
			long timeout = MainApplication.sessionTimeoutMs;
			// RTC_WAKEUP fires by wall-clock time and wakes the device; with a timeout of 600000
			// ms the service is first started 10 minutes from now and then every 10 minutes.
			// Request code 0 and flags 0 yield an equal PendingIntent each time, so AlarmManager
			// replaces the earlier repeating alarm rather than adding a second one.
			service.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeout, timeout, pendingCAlarm);

			// 进入登录
			BusinessService.currentState = BusinessState.need_login;
			service.routerTimer.schedule(service.pollTask, 1);
			break;

		/**
		 * 登陆成功
		 */
		case 7:
			MainApplication.uploading = true;
			BusinessService.currentState = BusinessState.login_success;
			service.routerTimer.schedule(service.pollTask, 1);
			break;
		/**
		 * 登陆失败
		 */
		case 8:
			 LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("com.user.login.failed"));
			System.out.println("登陆失败广播发送...");
			// TextUtils.isEmpty is true for null or an empty string, so without a stored user ID
			// the login is not retried and no step is scheduled.
			if (!TextUtils.isEmpty(PrefsUtil.getUserId()))
			{
				BusinessService.currentState = BusinessState.need_login;
				service.routerTimer.schedule(service.pollTask, 5 * 1000);
			}
			break;

		/**
		 * 账户错误
		 */
		case 15:
			BusinessService.currentState = BusinessState.login_failed_accounterror;
			service.routerTimer.schedule(service.pollTask, 1);

			break;

		/**
		 * 收到登录广播，重建会话
		 */
		case 79:
			BusinessService.currentState = BusinessState.session_uncreated;
			service.routerTimer.schedule(service.pollTask, 1);
			break;

		}
	}
}
