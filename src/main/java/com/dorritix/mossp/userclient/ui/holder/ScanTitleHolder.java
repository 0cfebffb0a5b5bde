/*
 * Holds the scan title text view and the cancel-scan button, looked up from the given activity's
 * content view in the constructor.
 */
package com.dorritix.mossp.userclient.ui.holder;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

public class ScanTitleHolder extends BaseViewHolder {
	public TextView scanTitle;
	public Button cancelButton;
	
	public ScanTitleHolder(Activity activity) {
		scanTitle = (TextView) activity.findViewById(R.id.textview_scan_title);
		cancelButton = (Button) activity.findViewById(R.id.btn_cancel_scan);
	}
}
