/*
 * Collects the main screen's views in one lookup pass: the default and main scroll views and six
 * icon image views. Each field is set once in the constructor from the given activity's content
 * view, so the layout must be set first, and an ID missing from it leaves that field null.
 */
package com.dorritix.mossp.userclient.ui.holder;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.dorritix.mossp.userclient.R;

public class MainLayoutHolder extends BaseViewHolder {
	public ScrollView defaultLayout, mainLayout;
	public ImageView gradeIcon, shareIcon, themeStoreIcon, messageIcon,
			expressFaqIcon, settingsIcon;
	
	public MainLayoutHolder(Activity activity) {
		defaultLayout = (ScrollView) activity.findViewById(R.id.layout_main_default);
		mainLayout = (ScrollView) activity.findViewById(R.id.layout_main);
		gradeIcon = (ImageView) activity.findViewById(R.id.img_gradeicon);
		shareIcon = (ImageView) activity.findViewById(R.id.img_shareicon);
		themeStoreIcon = (ImageView) activity.findViewById(R.id.img_themestoreicon);
		messageIcon = (ImageView) activity.findViewById(R.id.img_messageicon);
		expressFaqIcon = (ImageView) activity.findViewById(R.id.img_expressfaq);
		settingsIcon = (ImageView) activity.findViewById(R.id.img_settingsicon);
						
	}
	
}
