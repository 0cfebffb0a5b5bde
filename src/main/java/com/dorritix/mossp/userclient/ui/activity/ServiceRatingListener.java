/*
 * Turns a change on the service rating bar into serviceRating, the rating truncated to an int, and
 * a label in serviceAssessText.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.RatingBar;

/**
 * Description: 服务评价监听
 * 
 */
class ServiceRatingListener implements RatingBar.OnRatingBarChangeListener {

	final ExpressThankEvaluateActivity activity;

	ServiceRatingListener(ExpressThankEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// The int cast drops any fraction: 3.5 stores 3 while the label shows "3.5   满意".
		activity.serviceRating = (int) rating;
		// Label bands: up to 2 不满意, up to 3 一般, up to 4 满意, above 4 很满意.
		if (rating <= 2) {
			activity.serviceAssessText.setText(String.valueOf(rating) + "   不满意");
		}
		if (rating > 2 && rating <= 3) {
			activity.serviceAssessText.setText(String.valueOf(rating) + "   一般");
		}
		if (rating > 3 && rating <= 4) {
			activity.serviceAssessText.setText(String.valueOf(rating) + "   满意");
		}
		if (rating > 4) {
			activity.serviceAssessText.setText(String.valueOf(rating)
					+ "   很满意");
		}
	}
}
