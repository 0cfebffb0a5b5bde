/*
 * Runs UI-thread messages for InformRecipientsActivity. Code 86 is posted by ShareUiListener when
 * a share completes; it opens ExpressThankEvaluateActivity and finishes this activity. Every other
 * code goes only to the base handler.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class InformRecipientsHandler extends Handler {
	final InformRecipientsActivity activity;

	InformRecipientsHandler(InformRecipientsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			// 分享完成
			case 86:
				Intent toThankIntent = new Intent(activity, ExpressThankEvaluateActivity.class);
				activity.startActivity(toThankIntent);
				activity.finish();
				break;

		}
		super.handleMessage(message);
	}
}
