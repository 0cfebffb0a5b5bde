/*
 * Click handler that dismisses the activity's order-failure dialog when one is set and clears the
 * field, so a later click does nothing.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	
	final SendExpressActivity activity;
	
	DismissDialogClickListener(SendExpressActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.orderFailDialog != null) {
			activity.orderFailDialog.dismiss();
			activity.orderFailDialog = null;
		}
	}

}
