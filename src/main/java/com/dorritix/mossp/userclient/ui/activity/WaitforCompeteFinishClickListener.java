/*
 * Closes the dialog and then finishes the waiting screen on any button press, sending no cancel
 * request.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

/**
 * 单纯关闭activity的点击事件监听
 * 
 */
class WaitforCompeteFinishClickListener implements DialogInterface.OnClickListener {
	final WaitforCompeteActivity activity;

	WaitforCompeteFinishClickListener(WaitforCompeteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
