/*
 * Caches the five views of one tracking timeline row so that ExpressQueryTrackAdapter can rebind
 * recycled rows without looking them up again.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TrackInfoViewHolder {
	public RelativeLayout layoutView;
	public TextView timeView;
	public TextView dateView;
	public ImageView iconView;
	public TextView infoView;
	
	final ExpressQueryActivity queryActivity;
	
	public TrackInfoViewHolder(ExpressQueryActivity queryActivity) {
		this.queryActivity=queryActivity;
	}
}
