/*
 * Caches the five child views of one site list row, so ExpressSiteAdapter looks them up once per
 * inflated row and then reuses them through the view's tag.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ExpressSiteViewHolder {
	
	public ImageView companyIconView;
	public ImageView siteOrCourierIconView;
	public TextView nameOrAddressView;
	public TextView phoneView;
	public ImageView phoneIconView;
	
	final ExpressSiteQuerykActivity activity;
	
	ExpressSiteViewHolder(ExpressSiteQuerykActivity activity) {
		this.activity = activity;
	}
}
