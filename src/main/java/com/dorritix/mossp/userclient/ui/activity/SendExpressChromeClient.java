/*
 * Shows page JavaScript alerts in the activity's network error dialog and stores the JsResult on
 * the activity. Returning true leaves the alert pending until that result is confirmed or
 * cancelled.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SendExpressChromeClient extends WebChromeClient {
	final SendExpressActivity activity;
	
	SendExpressChromeClient(SendExpressActivity act) {
		super();
		activity = act;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		activity.showNetworkErrorDialog(message);
		activity.jsResult = result;
		return true;
	}

}
