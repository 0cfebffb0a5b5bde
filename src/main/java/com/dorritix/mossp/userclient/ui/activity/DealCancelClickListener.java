/*
 * Opens CancelIndentActivity for the tapped order and passes two string extras taken from that
 * row's payload.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorritix.mossp.userclient.data.DealInfoEntry;

class DealCancelClickListener implements View.OnClickListener {
	final IndentListAdapter owner;

	DealCancelClickListener(IndentListAdapter arg1) {
		owner = arg1;
	}

	@Override
	public void onClick(View v) {
		// The tag set on the button is the row's index into dataList, so a tag that is not an
		// Integer fails the cast.
		DealInfoEntry temp = owner.activity.dataList.get((Integer) v.getTag());
		Intent cancelIntent = new Intent();
		cancelIntent.putExtra("userID", temp.getPayload().updateTime);
		cancelIntent.putExtra("transID", temp.getPayload().orderId);
		// The extra keys "userID" and "transID" must match what CancelIndentActivity reads.
		cancelIntent.setClass(owner.activity, CancelIndentActivity.class);
		owner.activity.startActivity(cancelIntent);
	}
}
