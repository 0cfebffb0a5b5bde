/*
 * Holds the views of one company list row plus its list position; the adapter stores it as the row
 * view's tag.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

// 公司列表项的视图持有者
public final class CompanyViewHolder {
	
	final SelectCompanyActivity activity;

	public TextView nameView;
	public ImageView logoView;
	public TextView distanceView;
	public int position;
	
	public CompanyViewHolder( SelectCompanyActivity act ) {
		super();
		activity = act;
	}

}
