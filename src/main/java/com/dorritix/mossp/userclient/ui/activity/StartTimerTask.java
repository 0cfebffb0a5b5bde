/*
 * Timer task that sends message 42 to the start activity's handler, which then leaves the splash
 * screen.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Message;

import java.util.TimerTask;

/*
 * 在特定时间进行页面跳转
 * 
 */
class StartTimerTask extends TimerTask {

	final StartActivity activity;
	
	StartTimerTask(StartActivity act) {
		super();
		activity = act;
	}
	
	@Override
	public void run() {
		
		Message msg = activity.handler.obtainMessage();

		msg.what = 42;

		activity.handler.sendMessage(msg);
	}
	
}
