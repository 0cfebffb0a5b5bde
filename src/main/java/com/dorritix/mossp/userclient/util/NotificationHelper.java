/*
 * Posts and cancels status-bar notifications through NotificationManager.
 * showNewMessageNotification builds a PendingIntent to SystemMessageDetailActivity and passes it
 * to showNotification with tag 0. showNotification reads the sound and vibrate switches from
 * MainApplication.appSwitches. cancelNotification removes whatever was posted under the same tag.
 */
package com.dorritix.mossp.userclient.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.ui.activity.SystemMessageDetailActivity;

public class NotificationHelper {
	/**
	 * 显示通知消息
	 */
	public static void showNewMessageNotification() {
		Intent intent = new Intent(MainApplication.getInstance(),
				SystemMessageDetailActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// intent each time. Tag 0 means a new message replaces the previous notification instead
		// of adding another.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				MainApplication.getInstance(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		showNotification(MainApplication.getInstance(), 0, "新消息提醒",
				"收到新的消息", pendingIntent);
	}
	
	/**
	 * 取消通知消息
	 * @param mContext
	 * @param tag
	 */
	public static void cancelNotification(Context mContext, int tag) {
		NotificationManager nm = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The tag must match the id given to showNotification; 0 removes the new-message
		// notification.
		nm.cancel(tag);
	}

	/**
	 * 显示通知栏消息
	 * @param mContext 上下文
	 * @param tag 标签
	 * @param title 标题
	 * @param tickerText 提示文本，同时作为通知的正文
	 * @param i 点击通知时启动的意图
	 */
	public static void showNotification(Context mContext, int tag, String title,
			String tickerText, PendingIntent i) {

		NotificationManager nm = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.msg_launcher,tickerText, when);
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// defaults is assigned here and the optional bits are OR-ed in below. With both switches
		// on the result is DEFAULT_LIGHTS | DEFAULT_SOUND | DEFAULT_VIBRATE.
		notification.defaults = Notification.DEFAULT_LIGHTS;// 闪光默认打开

		if (MainApplication.appSwitches.isSoundEnabled()) {
			System.out.println("声音是：1");
			notification.defaults |= Notification.DEFAULT_SOUND;// 声音
		}

		if (MainApplication.appSwitches.isVibrateEnabled()) {
			System.out.println("震动是：2");
			notification.defaults |= Notification.DEFAULT_VIBRATE;// 震动
		}
		notification.ledARGB = Color.BLUE;
		notification.ledOnMS = 5000;

		notification.setLatestEventInfo(mContext, title, tickerText, i);
		// Posting with an id that is already shown replaces that notification.
		nm.notify(tag, notification);
	}
}
