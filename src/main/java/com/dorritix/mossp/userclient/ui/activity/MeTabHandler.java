/*
 * Codes 55 and 56 both reload the unread count before redrawing the badge, so the badge shows the
 * fresh count; every other code is ignored.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;

class MeTabHandler extends Handler {
	final MeTabActivity activity;

	MeTabHandler(MeTabActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 55:
			case 56:
				activity.loadUnreadCount();
				activity.updateUnreadBadge();
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
