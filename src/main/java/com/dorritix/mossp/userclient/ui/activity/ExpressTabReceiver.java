/*
 * Updates ExpressTabActivity's order form when local broadcasts arrive, with one action string per
 * kind of change. Most branches read or clear static fields on ExpressTabActivity for the courier,
 * company and picked place, so a sender must set those statics before broadcasting; the views copy
 * the statics, not intent extras. Each branch that changes the company text writes both
 * companyText and defaultCompanyText.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorritix.mossp.userclient.util.PrefsUtil;

/**
 * Description: 快递广播接收
 * 
 */
class ExpressTabReceiver extends BroadcastReceiver {

	final ExpressTabActivity activity;

	ExpressTabReceiver(ExpressTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each action is tested with its own if; an intent with no action throws a
		// NullPointerException at this first check.
		if (intent.getAction().equals("com.time.action.broadcast")) {
			activity.updatePickupTimeText();
		}
		if (intent.getAction().equals("com.courier.action.broadcast")) {
			activity.courierText.setText(ExpressTabActivity.courierName);
			activity.companyText.setText(ExpressTabActivity.companyName);
			activity.defaultCompanyText.setText(ExpressTabActivity.companyName);
		}
		if (intent.getAction().equals(
				"com.company.action.broadcast")) {
			// A company change drops assignedCourierId and blanks the courier, because a courier picked
			// earlier belonged to the previous company.
			ExpressTabActivity.assignedCourierId = null;
			activity.companyText.setText(ExpressTabActivity.companyName);
			activity.defaultCompanyText.setText(ExpressTabActivity.companyName);
			activity.courierText.setText("");
		}
		if (intent.getAction().equals(
				"com.commonlyused.address.action.broadcast")) {
			// The pickup fields are filled from the pickedPlaceName and pickedPlaceAddress statics, in both
			// the form and the default views.
			activity.pickupAddressText.setText(ExpressTabActivity.pickedPlaceName);
			activity.detailAddressEdit
					.setText(ExpressTabActivity.pickedPlaceAddress);
			activity.defaultPickupText.setText(ExpressTabActivity.pickedPlaceName);
			activity.defaultDetailEdit.setText(ExpressTabActivity.pickedPlaceAddress);
		}
		// Unlike the company-change branch, this one also zeroes companyId and nulls companyName;
		// courierName is left set.
		if (intent.getAction().equals("com.on.dictate.company")) {
			ExpressTabActivity.companyId = 0;
			activity.companyText.setText("");
			activity.defaultCompanyText.setText("");
			activity.courierText.setText("");
			ExpressTabActivity.assignedCourierId = null;
			ExpressTabActivity.companyName = null;
		}
		// Only the courier is cleared here; the company fields stay.
		if (intent.getAction().equals("com.on.dictate.courier")) {
			ExpressTabActivity.assignedCourierId = null;
			ExpressTabActivity.courierName = null;
			activity.courierText.setText("");
		}
		// After a successful send the form is reset for the next order: the phone is refilled from
		// PrefsUtil and the count set back to 1, with resetPickupTime and resetOrderState doing
		// the rest.
		if (intent.getAction().equals(
				"com.is.send.express.successed")) {
			activity.phoneEdit.setText(PrefsUtil.getPhoneNumber());
			activity.resetPickupTime();
			activity.countEdit.setText("1");
			activity.companyText.setText("");
			activity.defaultCompanyText.setText("");
			activity.courierText.setText("");
			activity.resetOrderState();
		}
	}
}
