/*
 * Dialog button handler that only dismisses the dialog; it submits nothing and does not touch the
 * activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

class ExpressTabDismissListener implements DialogInterface.OnClickListener {
	
	final ExpressTabActivity activity;
	
	ExpressTabDismissListener(ExpressTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
