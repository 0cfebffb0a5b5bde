/*
 * Runnable posted by dismissLoadingDialog that closes and clears the activity's shared
 * loadingDialog, so the next show builds a new one.
 */
package com.dorritix.mossp.userclient.ui.activity;

/**
 * 延迟关闭加载对话框的任务
 *
 */
class DismissDialogTask implements Runnable {
	final BaseActivity activity;
	DismissDialogTask(BaseActivity aty) {
		activity = aty;
	}
	
	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
	}
}
