package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

/**
 * 删除指定位置上的快递单号
 * 
 */
class RemoveExpressIdClickListener implements DialogInterface.OnClickListener {
	final AffirmExpressIDActivity activity;

	RemoveExpressIdClickListener(AffirmExpressIDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Removes by index, so pendingIndex must lie within expressIds. refreshExpressIdList then runs
		// against the shortened list.
		activity.expressIds.remove(activity.pendingIndex);
		activity.refreshExpressIdList();
	}
}
