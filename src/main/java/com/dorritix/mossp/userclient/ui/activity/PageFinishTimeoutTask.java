/*
 * Runs when the finish timer armed in onPageFinished expires. It uploads one timeout event chosen
 * by importShopType and then sends message 93 to the query activity's handler.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.TrackingEvents;

import java.util.TimerTask;

class PageFinishTimeoutTask extends TimerTask {

	final ExpressQueryWebViewClient webViewClient;
	
	PageFinishTimeoutTask(ExpressQueryWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}
	
	@Override
	public void run() {
			// Types 0 to 3 each get their own event; any other value, negative ones included,
			// falls back to qjsTmoutExpress.
			if (webViewClient.queryActivity.importShopType == 0) {
				MainApplication.uploadDeviceEvent(TrackingEvents.qjsTmoutTaobao);
			} else if (webViewClient.queryActivity.importShopType == 1) {
				MainApplication.uploadDeviceEvent(TrackingEvents.qjsTmoutJd);
			} else if (webViewClient.queryActivity.importShopType == 2) {
				MainApplication.uploadDeviceEvent(TrackingEvents.qjsTmoutYihao);
			} else if (webViewClient.queryActivity.importShopType == 3) {
				MainApplication.uploadDeviceEvent(TrackingEvents.qjsTmoutJumei);
			} else {
				MainApplication.uploadDeviceEvent(TrackingEvents.qjsTmoutExpress);
			}
			// run() executes on the Timer's thread, so the UI work is left to the handler's
			// looper.
			webViewClient.queryActivity.handler.sendEmptyMessage(93);
	}
}
