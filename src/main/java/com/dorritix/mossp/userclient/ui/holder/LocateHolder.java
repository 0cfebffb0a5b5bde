/*
 * Holds the locate icon image view, looked up once in the given activity's content view at
 * construction.
 */
package com.dorritix.mossp.userclient.ui.holder;

import android.app.Activity;
import android.widget.ImageView;

import com.dorritix.mossp.userclient.R;

public class LocateHolder extends BaseViewHolder {
	public ImageView locateIcon;
	
	public LocateHolder(Activity activity) {
		locateIcon = (ImageView) activity.findViewById(R.id.imageview_locateicon);
	}
}
