/*
 * Receives the local broadcasts BaseActivity registers for, logs the account-init action, and
 * passes every intent to the activity's onReceiveBroadcast hook.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BaseActivity的广播接收者
 *
 */
class ActivityReceiver extends BroadcastReceiver {
	final BaseActivity activity;
	ActivityReceiver(BaseActivity aty) {
		activity = aty;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.user.login.needAccountinit")) {
		System.out.println("收到用户没有注册广播");
		} 
		
		// Runs for any action, not only the logged one.
		activity.onReceiveBroadcast(context, intent);
	}
}
