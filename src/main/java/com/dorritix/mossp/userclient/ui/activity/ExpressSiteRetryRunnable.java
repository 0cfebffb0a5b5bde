/*
 * Shows the site screen's retry hint, passing true as the last argument where the no-data hints
 * pass false; the site query handler posts it 500 ms after message 76.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.dorritix.mossp.userclient.R;

class ExpressSiteRetryRunnable implements Runnable {

	final ExpressSiteQueryHandler handler;
	
	ExpressSiteRetryRunnable(ExpressSiteQueryHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.activity.showHint(R.string.text_networkerror_retry, R.string.text_networkerror_retry_new, true);
	}
}
