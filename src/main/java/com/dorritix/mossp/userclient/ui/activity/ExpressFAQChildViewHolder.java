/*
 * Caches one question row's views. ExpressFAQExpandableAdapter fills it on inflation and switches
 * the two divider views according to the row's position.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 快递FAQ界面子视图辅助类
 * 
 * 
 */
class ExpressFAQChildViewHolder {
	public TextView tvNumberLabel;
	public TextView tvQuestion;
	public View bottomLineChild;
	public View bottomLineChildLast;

	final ExpressFAQActivity activity;

	ExpressFAQChildViewHolder(ExpressFAQActivity activity) {
		this.activity = activity;
	}
}
