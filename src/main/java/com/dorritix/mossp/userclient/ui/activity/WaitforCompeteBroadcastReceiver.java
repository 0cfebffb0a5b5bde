/*
 * Turns three broadcast actions into handler messages for the waiting screen: invitee info becomes
 * 59, a won deal 61 and a lost deal 60.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * 等待抢单界面的广播接收器
 * 
 */
class WaitforCompeteBroadcastReceiver extends BroadcastReceiver {
	final WaitforCompeteActivity activity;

	WaitforCompeteBroadcastReceiver(WaitforCompeteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 收到邀请信息通知
		if (intent.getAction().equals("com.user.login.notifyInviteeInfo")) {
			Message message = activity.handler.obtainMessage();
			message.what = 59;
			activity.handler.sendMessage(message);
		}
		if (intent.getAction().equals("com.express.compete.success")) {
			System.out.println("收到抢单成功广播");
			Message message = activity.handler.obtainMessage();
			message.what = 61;
			activity.handler.sendMessage(message);
		}
		if (intent.getAction().equals("com.express.compete.falied")) {
			System.out.println("收到抢单失败广播");
			Message message = activity.handler.obtainMessage();
			message.what = 60;
			activity.handler.sendMessage(message);
		}
	}
}
