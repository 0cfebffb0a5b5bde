/*
 * Caches a group row's title, arrow icon and bottom line. ExpressFAQExpandableAdapter swaps the
 * arrow and switches the line on or off based on expansion state.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 快递FAQ界面组视图辅助类
 * 
 * 
 */
class ExpressFAQGroupViewHolder {
	public TextView tvGroup;
	public ImageView ivIndicator;
	public View bottomLineGroup;

	final ExpressFAQActivity activity;

	ExpressFAQGroupViewHolder(ExpressFAQActivity activity) {
		this.activity = activity;
	}
}
