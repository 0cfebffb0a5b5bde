/*
 * Closes the disclaimer screen on click by finishing the activity given to the constructor.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

class DisclaimerCloseClickListener implements View.OnClickListener {
	final DisclaimerActivity activity;

	DisclaimerCloseClickListener(DisclaimerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 结束该Activity
		activity.finish();
	}
}
