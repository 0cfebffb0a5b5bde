/*
 * Holds the increase button, found in the given activity's content view when the holder is
 * constructed.
 */
package com.dorritix.mossp.userclient.ui.holder;

import android.app.Activity;
import android.widget.Button;

import com.dorritix.mossp.userclient.R;

public class IncreaseHolder extends BaseViewHolder {
	public Button increaseButton;
	
	public IncreaseHolder(Activity activity) {
		increaseButton = (Button) activity.findViewById(R.id.button_increase);
	}
}
