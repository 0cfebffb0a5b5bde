/*
 * Only dismisses the dialog it is attached to, leaving the history records and the list untouched.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

/**
 * Description: 历史快递取消删除监听
 * 
 */
class HistoryExpressCancelListener implements DialogInterface.OnClickListener {

	final HistoryExpressActivity activity;

	HistoryExpressCancelListener(HistoryExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
