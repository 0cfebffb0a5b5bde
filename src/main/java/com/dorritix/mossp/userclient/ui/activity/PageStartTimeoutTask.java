/*
 * When the start timer armed in onPageStarted expires, sends message 93 to the query activity's
 * handler from the Timer's thread.
 */
package com.dorritix.mossp.userclient.ui.activity;

import java.util.TimerTask;

class PageStartTimeoutTask extends TimerTask {

	final ExpressQueryWebViewClient webViewClient;
	
	PageStartTimeoutTask(ExpressQueryWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}
	
	@Override
	public void run() {
		webViewClient.queryActivity.handler.sendEmptyMessage(93);
	}
}
