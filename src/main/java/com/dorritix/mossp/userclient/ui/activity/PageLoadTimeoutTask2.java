package com.dorritix.mossp.userclient.ui.activity;

import java.util.TimerTask;

class PageLoadTimeoutTask2 extends TimerTask {
	
	final SendExpressWebViewClient client;


	PageLoadTimeoutTask2(SendExpressWebViewClient cli) {
		client = cli;
	}

	@Override
	public void run() {
		// 页面加载超时

		client.activity.handler
				.sendEmptyMessage(96);
	}

}
