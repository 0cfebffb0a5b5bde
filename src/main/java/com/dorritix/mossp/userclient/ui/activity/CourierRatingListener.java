/*
 * Turns a change on the courier rating bar into creditRating, the rating truncated to an int, and
 * a label in fiducialAssessText.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.RatingBar;

/**
 * Description: 快递员评价监听
 * 
 */
class CourierRatingListener implements RatingBar.OnRatingBarChangeListener {

	final ExpressThankEvaluateActivity activity;

	CourierRatingListener(ExpressThankEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.creditRating = (int) rating;
		// The bands do not overlap, so exactly one label is set: for example 2.5 shows "2.5   一般"
		// while creditRating becomes 2.
		if (rating <= 2) {
			activity.fiducialAssessText.setText(String
					.valueOf(rating + "   不满意"));
		}
		if (rating > 2 && rating <= 3) {
			activity.fiducialAssessText
					.setText(String.valueOf(rating + "   一般"));
		}
		if (rating > 3 && rating <= 4) {
			activity.fiducialAssessText
					.setText(String.valueOf(rating + "   满意"));
		}
		if (rating > 4) {
			activity.fiducialAssessText.setText(String.valueOf(rating
					+ "   很满意"));
		}
	}
}
