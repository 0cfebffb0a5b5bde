/*
 * Timer task that, when it fires, sends empty message 96 to the handler of the client's activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import java.util.TimerTask;

class SendExpressPageLoadTimeoutTask extends TimerTask {
	
	final SendExpressWebViewClient client;


	SendExpressPageLoadTimeoutTask(SendExpressWebViewClient cli) {
		client = cli;
	}

	@Override
	public void run() {
		// 页面加载超时

		client.activity.handler
				.sendEmptyMessage(96);
	}

}
