/*
 * Positive-button handler of the login prompt: it closes the dialog, turns off
 * MainApplication.notifyOn and opens AccountInitActivity from the activity that built the prompt.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorritix.mossp.userclient.app.MainApplication;

class AccountInitClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	AccountInitClickListener(BaseActivity aty) {
		activity = aty;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 跳转到账户注册页面
		dialog.dismiss();
		MainApplication.notifyOn = false;
		activity.startActivity(new Intent(activity, AccountInitActivity.class));
	}
}
