/*
 * Dialog button handler that stamps MainApplication.lastActiveTime with the current time and
 * submits the order with true.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

import com.dorritix.mossp.userclient.app.MainApplication;

class ExpressTabConfirmListener implements DialogInterface.OnClickListener {
	
	final ExpressTabActivity activity;
	
	ExpressTabConfirmListener(ExpressTabActivity activity) {
		this.activity = activity;
	}
	
		public void onClick(DialogInterface dialog, int which) {
			MainApplication.lastActiveTime = System.currentTimeMillis();
			
			// Unlike the cancel listener, the order is submitted first and the dialog is dismissed
			// after.
			activity.submitOrder(true);
		
			dialog.dismiss();
		}

}
