/*
 * Handles the cancel-order result on the UI thread. Code 24 closes the loading dialog and finishes
 * the screen, and code 25 only closes the dialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dorritix.mossp.userclient.app.MainApplication;

class CancelIndentHandler extends Handler {
	final CancelIndentActivity activity;
	CancelIndentHandler(CancelIndentActivity aty) {
		activity = aty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 24: // 取消订单成功
			System.out.println("取消订单成功");
			// Both outcomes turn automatic location back on.
			MainApplication.autoLocate = true;
			
			activity.dismissLoadingDialog();
			activity.finish();
			break;
		case 25: // 取消订单失败
			MainApplication.autoLocate = true;
			System.out.println("取消订单失败");
			activity.dismissLoadingDialog();
			break;
		}
		super.handleMessage(msg);
	}
}
