/*
 * Counts seconds on a background thread while a request is pending, posting a tick to the waiting
 * screen's handler about once a second and a final message when the wait runs out.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Message;

import com.dorritix.mossp.userclient.session.BusinessSession;

/**
 * <p/>
 * 等待抢单倒计时线程
 * 
 */
class CountdownThread extends Thread {
	final WaitforCompeteActivity activity;

	/**
	 * 构造方法
	 *
	 * @param activity
	 */
	CountdownThread(WaitforCompeteActivity activity) {
		this.activity = activity;
	}

    @Override
	public void run() {
		/** 循环倒数 */
		while (activity.waitSeconds < BusinessSession.inviteWaitSeconds && WaitforCompeteActivity.sendingRequest) {
			Message message = activity.handler.obtainMessage();
			if (activity.waitSeconds > 0) {
				message.what = 58;
			}
			activity.handler.sendMessage(message);
			activity.waitSeconds++;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
		// Sends 62 only when the count reached the limit exactly. With inviteWaitSeconds 3 and
		// waitSeconds starting at 0, messages go out at 0, 1 and 2, and then 62 follows. Clearing
		// sendingRequest skips it.
		if (WaitforCompeteActivity.sendingRequest && activity.waitSeconds == BusinessSession.inviteWaitSeconds) {
			/** 结束倒计时，发送消息供下一步处理 */
			Message message = activity.handler.obtainMessage();
			message.what = 62;
			activity.handler.sendMessage(message);
		}
	}
}
