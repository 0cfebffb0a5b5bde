/*
 * Holds the theme store slogan layout and its icon image view, both found by ID in the given
 * activity's content view when the holder is built.
 */
package com.dorritix.mossp.userclient.ui.holder;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorritix.mossp.userclient.R;

public class ThemeStoreHolder extends BaseViewHolder {
	public LinearLayout themeStoreSloganLayout;
	public ImageView themeStoreSloganIcon;
	
	public ThemeStoreHolder(Activity activity) {
		themeStoreSloganLayout = (LinearLayout) activity.findViewById(R.id.layout_themestoreslogan);
		themeStoreSloganIcon = (ImageView) activity.findViewById(R.id.imageview_themestoreslogan);
	}
}
