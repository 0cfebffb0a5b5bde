/*
 * Counts down once per second on a background thread and posts one message per second to the
 * activity's handler. The start value comes from waitSeconds in the auth-code reply, so
 * applyAuthCodeTask must already hold a reply when the thread starts.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Message;

class AccountInitCountdownThread extends Thread {
	final AccountInitHandler parent;

	AccountInitCountdownThread(AccountInitHandler handler) {
		this.parent=handler;
	}

	@Override
	public void run() {
		parent.activity.counter = parent.activity.applyAuthCodeTask.getAuthCodeReply().value.waitSeconds;
		// With waitSeconds 3, the loop sends what=4 at 3, 2 and 1, then what=3 at 0, and exits
		// when the counter reaches -1, so four messages in all.
		while (parent.activity.counter >= 0) {
			Message countdownMessage = parent.activity.handler.obtainMessage();
			if (parent.activity.counter>0)
				countdownMessage.what = 4;
			else
                // 倒计时结束
				countdownMessage.what = 3;
			parent.activity.handler.sendMessage(countdownMessage);
			parent.activity.counter--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
