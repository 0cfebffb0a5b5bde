/*
 * Timer task that cancels notification id 0 when it runs. MainTabHostHandler schedules it two
 * seconds after message 48, and only while the activity is resumed.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.NotificationHelper;

import java.util.TimerTask;

class FilterNewMsgTask extends TimerTask {
	final MainTabHostHandler parent;

	FilterNewMsgTask(MainTabHostHandler handler) {
		this.parent=handler;
	}

	@Override
	public void run() {
		NotificationHelper.cancelNotification(MainApplication.getInstance(),
				0);
	}
}
