/*
 * Closes the dialog and opens the station query screen with the activity's longitude and latitude
 * in its extras, then finishes the sending screen.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * 语音发件：跳转到驿站查询界面
 */
class VoiceExpressSiteClickListener implements DialogInterface.OnClickListener {
	final VoiceExpressActivity activity;

	/**
	 * 构造方法
	 *
	 * @param activity
	 */
	VoiceExpressSiteClickListener(VoiceExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

		/** 跳转到选择驿站界面 */
		Intent siteIntent = new Intent(activity, ExpressSiteQuerykActivity.class);
		Bundle data = new Bundle();
		data.putDouble("curLontitude", activity.longitude);
		data.putDouble("curLatitude", activity.latitude);
		siteIntent.putExtras(data);
		activity.startActivity(siteIntent);
		// Finishing removes the sending screen from the back stack, so going back from the query
		// screen does not return to it.
		activity.finish();
	}

}
