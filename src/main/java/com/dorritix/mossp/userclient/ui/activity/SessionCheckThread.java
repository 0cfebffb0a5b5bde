/*
 * Background check started by BaseActivity.onResume, only when a session exists, that pings the
 * server once the last heartbeat is older than the timeout.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.dorritix.mossp.userclient.app.MainApplication;

class SessionCheckThread extends Thread {
	final BaseActivity activity;
	SessionCheckThread(BaseActivity aty) {
		activity = aty;
	}
	
	@Override
	public void run() {
		// Example: heartbeat at 10000, now 40000 and timeout 20000 gives 30000 > 20000, so it
		// pings.
		if (System.currentTimeMillis() - MainApplication.lastHeartbeatTime 
				> MainApplication.userSession.getTimeout()) {
			MainApplication.userSession.pingServer();
		}
	}
}
