/*
 * Maps the checked state of a compound button on the scan screen to switching the camera light on
 * or off through the CameraManager singleton.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.CompoundButton;

import com.dorritix.mossp.userclient.scan.CameraManager;

class ScanToggleListener implements CompoundButton.OnCheckedChangeListener {
	final CaptureScanIDActivity activity;
	
	ScanToggleListener(CaptureScanIDActivity aty) {
		activity = aty;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Failures are caught and ignored, so the button keeps the state the user set.
			try {
				CameraManager.get().openLight();
			} catch (Exception e) {

			}
		} else {
			try {
				CameraManager.get().closeLight();
			} catch (Exception e) {

			}
		}
	}
}
