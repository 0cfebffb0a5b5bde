/*
 * Negative-button handler that only closes the dialog. It does not use the stored activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	DismissClickListener(BaseActivity aty) {
		activity = aty;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
