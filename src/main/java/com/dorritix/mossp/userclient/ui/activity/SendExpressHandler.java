/*
 * Drives the order web page on the handler's thread. Location results in messages 99, 100 and 110
 * go to the page's getGeoLocation function. Message 103 hands page data to submitOrderData, and
 * message 104 passes the request result back through getResult. Messages 106 and 107 end an order
 * with a failure dialog or by finishing. Message 109 either reuses a recent location or starts a
 * new locate with a timeout timer, and locateTimedOut decides whether a late result still reaches
 * the page.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;

// 预约下单页面的消息处理
class SendExpressHandler extends Handler {

	final SendExpressActivity activity;
	
	SendExpressHandler(SendExpressActivity act) {
		super();
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			// Pushes the location only while locateTimedOut is false. Otherwise it returns early, which
			// also skips super.handleMessage. The area is the region string, a comma, then the
			// address.
			case 99:
				activity.cancelTimeoutTimer();
				if (!activity.locateTimedOut) {// 定位成功;
	
					MainApplication.sendExpFlag = false;
					String regionString = MainApplication.getRegionString();
					String address = MainApplication.formatAddress(1);
					// Backslashes are doubled before quotes are escaped so the area can sit inside
					// a single-quoted JavaScript string, for example O'Hare becomes O\'Hare; the
					// reverse order would double the added backslashes.
					String area = (regionString + "," + address).replace("\\", "\\\\").replace("'", "\\'");
	
					activity.webView.loadUrl(String.format("javascript:getGeoLocation('%s', '%s')", "0", area));
					break;
				}
				return;
	
			case 100:
				activity.cancelTimeoutTimer();
				if (!activity.locateTimedOut) {
	
					MainApplication.sendExpFlag = false;
	
					activity.webView.loadUrl(String.format("javascript:getGeoLocation('%s', '%s')", "1", "fail"));
					break;
				}
				return;
			case 103:// js获取数据
	
				activity.showProgressDialog(activity.getString(R.string.text_load_data));
				activity.submitOrderData((String) msg.obj);
	
				break;
			case 104:// js获取数据结果
				System.out.println("SendExpressActivity  JS_GETRESULT被调用");
				activity.dismissProgressDialog();
				// msg.obj is the URL-encoded response from SendExpressRequestThread, so it holds
				// no raw double quotes that would break the script.
				activity.webView.loadUrl(String.format("javascript:getResult(\"%s\",\"%s\")",
						activity.companyCode, msg.obj));
				break;
			case 106:// 下单结果失败
				activity.dismissProgressDialog();
				String failMess = null;
				// arg1 is -1 only when the request thread caught an exception; its plain sends
				// leave arg1 at 0 and get the network-error text.
				if (msg.arg1 == -1) {
					failMess = activity.getResources().getString(R.string.text_sendexp_fail);
				} else {
					failMess = activity.getResources().getString(R.string.text_sendexp_neterror);
				}
				activity.showOrderFailDialog(failMess);
				break;
			case 107:// 下单结果成功
				activity.dismissProgressDialog();
				activity.finish();
				break;
			case 93:// 网络错误
				activity.dismissProgressDialog();
	
				// SendExpressRetryTask shows the retry hint 300 ms later instead of at once.
				this.postDelayed(new SendExpressRetryTask(this), 300);
				break;
			case 96:// 页面加载超时
				activity.dismissProgressDialog();
				activity.showHint(R.string.text_networkerror_retry,
						R.string.text_networkerror_retry_new, true);
				break;
				
			case 110:
				
				// Setting locateTimedOut here makes later 99 or 100 messages return without reaching
				// the page.
				activity.locateTimedOut = true ;
				MainApplication.sendExpFlag =false ;
				activity.webView.loadUrl(String.format("javascript:getGeoLocation('%s', '%s')", "2", "timeout"));
				
				
				break;
			case 109:
				// Example: with timeoutSeconds 60 and locateTime 30 s ago, the stored location is
				// reused through message 99 after 500 ms; with an older locateTime a new locate
				// starts.
				if (System.currentTimeMillis()/1000 - activity.locateTime< activity.timeoutSeconds) {
					activity.locateTimedOut = false ;
					this.sendEmptyMessageDelayed(99, 500);
				} else {
					// sendExpFlag is set before locating and cleared when message 99, 100 or 110
					// delivers a result or timeout.
					MainApplication.sendExpFlag =true ;
					activity.locateTimedOut = false ;
					MainApplication.startLocating();
					activity.startTimeoutTimer();
				}
				break;
			case 112 :
				activity.webView.setVisibility(View.VISIBLE);
				break;
			
			case 108:
				// Null or empty event strings are not uploaded.
				if (!TextUtils.isEmpty((String) msg.obj)) {
					MainApplication.uploadDeviceEvent((String) msg.obj);
				}
				break;

			default:

				break;
		}
		super.handleMessage(msg);
	};
}
