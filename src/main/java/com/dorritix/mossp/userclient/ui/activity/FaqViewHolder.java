/*
 * Caches the number label, the question text and, for each of the seven answer slots, its layout,
 * mark icon and text, so FaqAdapter can rebind a recycled row without looking up its views again.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 保存列表项中的组件
 * 
 */
class FaqViewHolder {
	public TextView numberLabel;
	public TextView questionText;
	/**
	 * Each answer slot has three views: the layout that hides the whole slot, the mark icon and
	 * the answer text.
	 */
	public RelativeLayout answer1Layout;
	public ImageView answer1Mark;
	public TextView answer1Text;
	public RelativeLayout answer2Layout;
	public ImageView answer2Mark;
	public TextView answer2Text;
	public RelativeLayout answer3Layout;
	public ImageView answer3Mark;
	public TextView answer3Text;
	public RelativeLayout answer4Layout;
	public ImageView answer4Mark;
	public TextView answer4Text;
	public RelativeLayout answer5Layout;
	public ImageView answer5Mark;
	public TextView answer5Text;
	public RelativeLayout answer6Layout;
	public ImageView answer6Mark;
	public TextView answer6Text;
	public RelativeLayout answer7Layout;
	public ImageView answer7Mark;
	public TextView answer7Text;

	// 所属的Activity
	final ExpressFAQDetailActivity activity;

	/**
	 * A new holder is created only when the adapter inflates a fresh row.
	 */
	FaqViewHolder(ExpressFAQDetailActivity activity) {
		this.activity = activity;
	}
}
