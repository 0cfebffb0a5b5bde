/*
 * Cached references to a goods row's image and name views. DianShangExpressDetailAdapter creates
 * and fills it, and keeps it in the row view's tag.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one goods list item.
 */
public final class DianShangExpressDetailViewHolder {

	public ImageView ivGoodsImage;
	public TextView tvGoodsName;

	final DianShangExpressDetailActivity activity;

	public DianShangExpressDetailViewHolder(
			DianShangExpressDetailActivity activity) {
		this.activity = activity;
	}
}
