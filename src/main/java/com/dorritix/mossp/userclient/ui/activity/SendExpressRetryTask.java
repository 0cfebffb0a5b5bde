package com.dorritix.mossp.userclient.ui.activity;

import com.dorritix.mossp.userclient.R;

// 重试操作
class SendExpressRetryTask implements Runnable {
	
	final SendExpressHandler handler;
	
	/**
	 * Posted through the handler, so this runs on the handler's looper and may touch the
	 * activity's views.
	 */
	SendExpressRetryTask(SendExpressHandler act) {
		handler = act;
	}
	
	@Override
	public void run() {
		handler.activity.showHint(R.string.text_networkerror_retry,
				R.string.text_networkerror_retry_new, true);
	}
	
}
