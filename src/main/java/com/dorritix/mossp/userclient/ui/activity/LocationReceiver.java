package com.dorritix.mossp.userclient.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 语音发件：定位成功广播接收器. A new fix ("com.map.locate.success") redraws the position and checks
 * the service area again.
 */
class LocationReceiver extends BroadcastReceiver {
	final VoiceExpressActivity activity;

	LocationReceiver(VoiceExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateLocation();
	}
}
