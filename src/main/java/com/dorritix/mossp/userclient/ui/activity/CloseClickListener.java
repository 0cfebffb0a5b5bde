package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CopyrightInfoActivity activity;
	CloseClickListener(CopyrightInfoActivity aty) {
		activity = aty;
	}
	
	@Override
	public void onClick(View v) {
		// Closes the screen.
		activity.finish();
	}
}
