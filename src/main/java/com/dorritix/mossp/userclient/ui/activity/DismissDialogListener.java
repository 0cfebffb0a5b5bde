/*
 * Closes whichever dialog it is attached to when a button is pressed, with no other effect on the
 * activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

/**
 * 语音发件：dialog监听事件管理类
 * 
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final VoiceExpressActivity activity;

	/**
	 * 构造方法
	 *
	 * @param activity
	 */
	DismissDialogListener(VoiceExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
