/*
 * Closes the dialog it is attached to on any button press, leaving the activity and its number
 * list as they are.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

/**
 * 关闭快递单号对话框的点击事件监听
 * 
 */
class ExpressIdDismissListener implements DialogInterface.OnClickListener {
	final AffirmExpressIDActivity activity;

	ExpressIdDismissListener(AffirmExpressIDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
