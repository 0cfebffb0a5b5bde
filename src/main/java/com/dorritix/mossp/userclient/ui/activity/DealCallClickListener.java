/*
 * Opens the phone dialer for the tapped order and logs a callCourier usage event first. The tapped
 * view's tag holds the row index into the activity's dataList, and the payload's positionName
 * supplies the number.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorritix.mossp.userclient.data.DealInfoEntry;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.umeng.analytics.MobclickAgent;

class DealCallClickListener implements View.OnClickListener {
	final IndentListAdapter owner;

	DealCallClickListener(IndentListAdapter arg1) {
		owner = arg1;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.activity, UserClientActions.callCourier);
		// 直接根据电话
		DealInfoEntry temp = owner.activity.dataList.get((Integer) v.getTag());
		// The tag must be an Integer index within dataList, or the lookup before this line throws.
		// The number is prefixed with "tel:", so "13800000000" becomes "tel:13800000000".
		Uri uri = Uri.parse("tel:" + temp.getPayload().positionName);
		// ACTION_DIAL only fills in the dialer, and the user still has to place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		owner.activity.startActivity(intent);
	}
}
