package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

/**
 * Clears the chosen company and both company labels, then submits without them. companyId is static, so
 * the clear is seen by every ExpressTabActivity.
 */
class ExpressTabResetListener implements DialogInterface.OnClickListener {
	
	final ExpressTabActivity activity;
	
	ExpressTabResetListener(ExpressTabActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ExpressTabActivity.companyId = 0;
		activity.companyText.setText("");
		activity.defaultCompanyText.setText("");
		activity.submitOrder(false);
		
	}
}
