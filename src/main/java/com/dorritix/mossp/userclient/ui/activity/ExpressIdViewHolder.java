/*
 * Holds one list row's TextView and position so ExpressIdAdapter can reuse a row without searching
 * its views again.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.TextView;

/**
 * <p/>
 * ExpressId类的视图存放类
 * 
 **/
public final class ExpressIdViewHolder {
	final AffirmExpressIDActivity activity;

	// 列表项ID
	public int position;
	// 列表项的内容TextView
	public TextView textView;

	public ExpressIdViewHolder(AffirmExpressIDActivity activity) {
		this.activity = activity;
	}
}
