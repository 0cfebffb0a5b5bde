/*
 * Turns broadcast actions into handler messages for MainTabHostActivity, so the real work runs on
 * the main thread in arrival order. Each action has its own if rather than an else-if chain; an
 * intent carries one action, so at most one branch matches. Only two actions act here directly:
 * the account-init action clears the saved user id and phone number, and the login-success action
 * only logs.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.dorritix.mossp.userclient.util.PrefsUtil;

class MainTabHostReceiver extends BroadcastReceiver {
	final MainTabHostActivity activity;

	MainTabHostReceiver(MainTabHostActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent must carry an action, since a null action throws NullPointerException at this
		// first equals.
		if (intent.getAction().equals(
				"com.user.login.needAccountinit")) {
			System.out.println("收到用户没有注册广播");
			// 清空已保存的用户信息
			PrefsUtil.setUserId(null);
			PrefsUtil.setPhoneNumber(null);
		}

		if (intent.getAction().equals(
				"com.userclient.newmsg.coming")) {
			System.out.println("收到广播INTENTFILTER_NEWMSGCOMING");
			// Codes sent to the handler: new message 48, load finished 49, new count 55, system
			// message 56, skip 65, comment screen 75, skin change 98.
			Message message = activity.handler.obtainMessage();
			message.what = 48;
			activity.handler.sendMessage(message);

		}

		if (intent.getAction().equals(
				"com.userclient.loadnewmsg.finished")) {
			Message message = activity.handler.obtainMessage();
			message.what = 49;
			activity.handler.sendMessage(message);

		}

		if (intent.getAction().equals(
				"com.userclient.newcount")) {
			Message message = activity.handler.obtainMessage();
			message.what = 55;
			activity.handler.sendMessage(message);

		}

		if (intent.getAction().equals(
				"com.userclient.newsystemmsg")) {
			System.out.println("MainTabHostActivity接收到系统消息广播");
			Message message = activity.handler.obtainMessage();
			message.what = 56;
			activity.handler.sendMessage(message);
		}

		if (intent.getAction().equals(
				"com.user.login.success")) {
			System.out.println("接收到登陆成功广播");
		}
		if (intent.getAction().equals(
				"com.sendexpress.skip.broadcast")) {
			// 接收到寄快递跳过广播
			Message message = activity.handler.obtainMessage();
			message.what = 65;
			activity.handler.sendMessage(message);
		}

		if (intent.getAction().equals(
				"com.comment.main.interface.broadcast")) {
			// 接收到评论界面广播
			Message message = activity.handler.obtainMessage();
			message.what = 75;
			activity.handler.sendMessage(message);
		}
		// sendEmptyMessage(98) has the same effect as the obtain, set-what and send steps used by
		// the other branches.
		if (intent.getAction().equals("com.changeskin.maintabhost"))
			activity.handler.sendEmptyMessage(98);
	}
}
