/*
 * Applies the results of order submission to ExpressTabActivity on its looper. Messages 9 and 45
 * are successes: they hide the loading dialog, set MainApplication.sentOrderKind, and open
 * WaitforCompeteActivity. Messages 10 and 46 are failures that show a retry toast. Every one of
 * the four handled messages sets MainApplication.autoLocate back to true.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorritix.mossp.userclient.app.MainApplication;

class ExpressTabHandler extends Handler {
	
	final ExpressTabActivity activity;
	
	ExpressTabHandler(ExpressTabActivity activity) {
		this.activity = activity;
	}
	
	//异步联网请求结果的消息处理
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A plain submit succeeded, so the sent order kind is reset to 0 and pickupTimeChanged is
			// cleared before the waiting screen opens.
			case 9: {
				System.out.println("sendExpressReq请求成功");
				MainApplication.autoLocate = true;
				activity.dismissLoadingDialog();
				MainApplication.sentOrderKind = 0;
				MainApplication.pickupTimeChanged = false;
				
				activity.startActivity(new Intent(activity, WaitforCompeteActivity.class));
				
			}
				break;
				
			case 10: {
				activity.dismissLoadingDialog();
				MainApplication.autoLocate = true;
				// 要求指定快递员
				if (msg.arg1 == 994) {
					System.out.println();
					activity.showNotSpecifiedCourierDialog();
				} else {
					Toast.makeText(activity, "提交订单失败,请重试！", Toast.LENGTH_SHORT).show();
				}
				System.out.println("sendExpressReq请求失败");
			}
			break;
			
			case 45: {
				MainApplication.autoLocate = true;
				System.out.println("指定快递员提交订单成功");
				activity.dismissLoadingDialog();
				// Unlike message 9, this case leaves pickupTimeChanged unchanged.
				MainApplication.sentOrderKind = 2;
				activity.startActivity(new Intent(activity, WaitforCompeteActivity.class));
			}
			break;
				
			case 46: {
				MainApplication.autoLocate = true;
				// This failure shows the toast with no check of arg1.
				Toast.makeText(activity, "提交订单失败,请重试！", Toast.LENGTH_SHORT).show();
				System.out.println("指定快递员提交订单失败");
				activity.dismissLoadingDialog();
			}
			break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
}
