/*
 * Tracks the page load in ExpressQueryActivity's WebView with two java.util.Timer timeouts stored
 * on the activity. onPageStarted shows the loading indicator and arms timer with a
 * PageStartTimeoutTask. onPageFinished cancels that timer, injects JavaScript, and then arms
 * pollTimer with a PageFinishTimeoutTask. Both errors cancel timer and send message 93 to the
 * activity's handler. The timer tasks run on the Timer's own thread and reach the UI only through
 * that handler. Both delays are loadTimeoutSeconds*1000 ms.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.service.BusinessService;

import java.util.Timer;

final class ExpressQueryWebViewClient extends WebViewClient {
	
	final ExpressQueryActivity queryActivity;
	
	ExpressQueryWebViewClient(ExpressQueryActivity queryActivity) {
		this.queryActivity = queryActivity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		System.out.println("onPageFinished\tUrl="+url);
		
		//取消	页面开始加载	的超时检测
		if (queryActivity.timer!=null) {
			queryActivity.timer.cancel();
			queryActivity.timer=null;
		}
				
		// The template path is taken only when the order's indent express id equals
		// MainApplication.importLabel; the null check comes first so that equals is never called
		// on null.
		if (queryActivity.expressOrder.getIndentExpressId()!=null&&queryActivity.expressOrder.getIndentExpressId().equals(MainApplication.importLabel)) {
			//如果是导入的单号，就要根据url来判断执行哪个JS脚本
			for (int i = 0; i < queryActivity.jsTemplates.size(); i++) {
				// Every template whose third field occurs in the url is injected, not only the
				// first match, so two matching templates inject two scripts.
				if (url.contains(queryActivity.jsTemplates.get(i).getThird())) {
					view.loadUrl("javascript:"+queryActivity.jsTemplates.get(i).getFourth());
					// This class only ever sets the flag to true. A true value left from an
					// earlier page therefore also skips the default script below.
					queryActivity.templateScriptInjected = true;
				}
			}
			
			System.out.println("_isEQueryExpressValue="+queryActivity.templateScriptInjected);
			
			//如果表中不存在相符的url，就用默认脚本
			if(!queryActivity.templateScriptInjected&&BusinessService.getConfigOrDefault(PreferenceKeys.webviewHackJsKey,null)!=null){
				view.loadUrl("javascript:"+BusinessService.getConfigOrDefault(PreferenceKeys.webviewHackJsKey,null));
			}
		} else {
			// The fallback script is injected only when the webviewHackJsKey config returns
			// non-null.
			if (BusinessService.getConfigOrDefault(PreferenceKeys.webviewHackJsKey,null)!=null) {
				view.loadUrl("javascript:"+BusinessService.getConfigOrDefault(PreferenceKeys.webviewHackJsKey,null));
			}
		}
		
		// A finish timer from an earlier page is cancelled before a new one is armed, so only one
		// PageFinishTimeoutTask is pending at a time.
		if (queryActivity.pollTimer!=null) {
			queryActivity.pollTimer.cancel();
			queryActivity.pollTimer=null;
		}
		// A cancelled Timer cannot schedule again, so a new one is created each time. Example:
		// loadTimeoutSeconds 10 gives a 10000 ms delay.
		queryActivity.pollTimer=new Timer();
		queryActivity.pollTimer.schedule(new PageFinishTimeoutTask(this), queryActivity.loadTimeoutSeconds*1000);

	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The loading indicator is shown before super and before the timer is armed.
		queryActivity.showLoadingIndicator();
		System.out.println("onPageStarted url="+url);
		super.onPageStarted(view, url, favicon);
		
		if (queryActivity.timer!=null) {
			queryActivity.timer.cancel();
			queryActivity.timer=null;
		}
		
		queryActivity.timer=new Timer();
		// If neither onPageFinished nor an error cancels this timer within loadTimeoutSeconds,
		// PageStartTimeoutTask sends message 93.
		queryActivity.timer.schedule(new PageStartTimeoutTask(this), queryActivity.loadTimeoutSeconds*1000);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
			if (queryActivity.timer!=null) {
				queryActivity.timer.cancel();
				queryActivity.timer=null;
			}
			System.out.println("加载出错onReceivedError"+errorCode+description);
			// needReload is set here for load errors but not in the SSL error path below.
			queryActivity.needReload=true;
			queryActivity.handler.sendEmptyMessage(93);
			
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
			System.out.println("onReceivedSslError");
			if (queryActivity.timer!=null) {
				queryActivity.timer.cancel();
				queryActivity.timer=null;
			}
			queryActivity.handler.sendEmptyMessage(93);
		// The default WebViewClient handling of an SSL error cancels the load.
		super.onReceivedSslError(view, handler, error);
	}
}
