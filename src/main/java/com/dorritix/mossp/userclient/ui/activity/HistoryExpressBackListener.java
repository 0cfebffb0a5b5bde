/*
 * Closes the history screen when its back control is clicked, by finishing the activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

/**
 * Description: 历史快递后退监听
 * 
 */
class HistoryExpressBackListener implements View.OnClickListener {

	final HistoryExpressActivity activity;

	HistoryExpressBackListener(HistoryExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
