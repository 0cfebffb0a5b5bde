/*
 * Dialog button handler that closes the dialog and then submits the order through the activity
 * with false, where the confirm listener passes true.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

class ExpressTabCancelListener implements DialogInterface.OnClickListener {
	
	final ExpressTabActivity activity;
	
	ExpressTabCancelListener(ExpressTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.submitOrder(false);
		
	}

}
