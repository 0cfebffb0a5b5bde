/*
 * Click handler that closes CaptureScanIDActivity by finishing it.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final CaptureScanIDActivity activity;
	FinishClickListener(CaptureScanIDActivity aty) {
		activity = aty;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
