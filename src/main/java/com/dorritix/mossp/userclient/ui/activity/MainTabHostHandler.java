/*
 * Runs, on the main thread, the codes that MainTabHostReceiver turns broadcasts into. Codes 48 and
 * 49 schedule a notification-cancel task on the activity's timer; 55 and 56 redraw the unread
 * badge; 65 turns on the send-express skip switch; 98 rebuilds the tabs.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dorritix.mossp.userclient.app.MainApplication;

class MainTabHostHandler extends Handler {
	final MainTabHostActivity activity;

	MainTabHostHandler(MainTabHostActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 48:
				System.out.println("收到handler FILTERNEWMSGCOMINGSUCCESS");
				// When the activity is not resumed, no task is scheduled, so the notification
				// stays.
				if (activity.isResumed){
					activity.timer.schedule(new FilterNewMsgTask(this),
							2000L);
				}
				break;
			case 55:
				activity.updateUnreadBadge();
				break;
			case 56:
				activity.updateUnreadBadge();
				break;
			case 65:
				MainApplication.appSwitches.setSendExpressSkip(true);
				break;
			case 49:
				System.out.println("接收到LOADNEWMSGFINISHEDSUCCESS");
				if (activity.isResumed){
					activity.timer.schedule(new LoadNewMsgTask(this),
							2000L);
				}
				break;
			case 98:
				activity.updateTabs();
				break;
			// Any other code, such as 75 from MainTabHostReceiver, does nothing here.
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
