/*
 * Timer task that posts message 110 to the activity's handler, marking the locate as timed out.
 */
package com.dorritix.mossp.userclient.ui.activity;

import java.util.TimerTask;

 class SendExpressTimeoutTask extends TimerTask {
	 final SendExpressActivity activity;
	 
	 SendExpressTimeoutTask(SendExpressActivity act) {
		 super();
		 activity = act;
	 }
		
		@Override
		public void run() {
			activity.handler
					.sendEmptyMessage(110);
		}

	}
