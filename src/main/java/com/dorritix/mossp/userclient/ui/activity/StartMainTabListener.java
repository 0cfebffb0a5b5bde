package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;

class StartMainTabListener implements View.OnClickListener {
	final BusinessGuidanceActivity activity;
	
	StartMainTabListener(BusinessGuidanceActivity aty) {
		activity = aty;
	}
	
	@Override
	public void onClick(View v) {
		// mainTabsEntered is set before the main tab starts. finish() removes the guidance screen from the
		// back stack.
		MainApplication.mainTabsEntered = true;
		activity.startActivity(new Intent(activity,
				MainTabHostActivity.class));
		activity.finish();
	}
}
