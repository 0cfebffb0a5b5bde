/*
 * Tracks the order page's loading with a 20-second timer held on the activity. Each page start
 * replaces the timer with a fresh one. Finishing cancels it and sends 112 to show the WebView,
 * while a load or SSL error cancels it and sends 93 for the retry hint.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

class SendExpressWebViewClient extends WebViewClient {
	
	final SendExpressActivity activity;
	
	SendExpressWebViewClient(SendExpressActivity act) {
		super();
		activity = act;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dismissProgressDialog();
		
		if(activity.timer!=null){
			activity.timer.cancel();
			activity.timer = null;
		}
		
		activity.handler.sendEmptyMessage(112);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		
		
		System.out.println("预约下单onPageStarted被调用");
		if(activity.timer!=null){
			activity.timer.cancel();
			activity.timer = null;
		}
		
		activity.timer = new Timer();
		// 1000*20 ms is 20 seconds; the timeout task receives this client rather than the
		// activity.
		activity.timer.schedule(new SendExpressPageLoadTimeoutTask(this), 1000*20);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		// Loads every link in this WebView instead of handing it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		
		if(activity.timer!=null){
			activity.timer.cancel();
			activity.timer = null;
		}
		activity.handler.sendEmptyMessage(93);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		
		if(activity.timer!=null){
			activity.timer.cancel();
			activity.timer = null;
		}
		
		activity.handler.sendEmptyMessage(93);
		// The base implementation cancels the request, so the page does not load past the
		// certificate error.
		super.onReceivedSslError(view, handler, error);
	}
	
}
