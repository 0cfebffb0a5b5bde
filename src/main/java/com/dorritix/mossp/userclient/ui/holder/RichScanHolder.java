/*
 * Holds the richScanIcon and queryExpressIcon image views, both found in the given activity's
 * content view when constructed.
 */
package com.dorritix.mossp.userclient.ui.holder;

import android.app.Activity;
import android.widget.ImageView;

import com.dorritix.mossp.userclient.R;

public class RichScanHolder extends BaseViewHolder {
	public ImageView richScanIcon, queryExpressIcon;
	
	public RichScanHolder(Activity activity) {
		richScanIcon = (ImageView) activity.findViewById(R.id.imageview_richscan);
		queryExpressIcon = (ImageView) activity.findViewById(R.id.imageview_queryexpress);
	}
}
