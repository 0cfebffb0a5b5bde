/*
 * Handles the complaint result. Code 30 closes the loading dialog and finishes the screen, and
 * code 31 shows a retry toast and keeps the screen open.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ComplainHandler extends Handler {
	final ComplainCourierActivity activity;
	ComplainHandler(ComplainCourierActivity aty) {
		activity = aty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 30: // 提交投诉成功
			System.out.println("提交投诉成功");
			activity.dismissLoadingDialog();
			activity.finish();
			break;
		case 31: // 提交投诉失败
			System.out.println("提交投诉失败");
			Toast.makeText(activity, "提交投诉失败，请稍后重试", Toast.LENGTH_SHORT).show();
			activity.dismissLoadingDialog();
			break;
		}
		// Other codes pass through unhandled.
		super.handleMessage(msg);
	}
}
