/*
 * Dismisses the activity's progress dialog if one is showing, then clears the field so a later run
 * finds null and does nothing.
 */
package com.dorritix.mossp.userclient.ui.activity;

/**
 * 关闭进度对话框
 * 
 */
class DismissDialogRunnable implements Runnable {
	// 所属的Activity
	final ExpressQueryActivity activity;

	DismissDialogRunnable(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
			this.activity.progressDialog = null;
		}
	}
}
