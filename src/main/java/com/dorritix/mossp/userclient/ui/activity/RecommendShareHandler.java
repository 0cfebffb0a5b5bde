/*
 * Reacts to the recommend request's outcome messages: 32 closes the progress dialog and finishes
 * the activity, while 33 shows a retry toast and leaves the activity open for another try.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 处理推荐软件成功或失败的Handler
 * 
 */
class RecommendShareHandler extends Handler {

	final RecommendShareSoftwareActivity activity;
	
	RecommendShareHandler(RecommendShareSoftwareActivity act) {
		super();
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 32:
			System.out.println("推荐软件成功");
			activity.dismissProgressDialog();
			activity.finish();
			break;

		case 33:
			System.out.println("推荐软件失败");
			Toast.makeText(activity, "推荐软件失败，请稍后重试", Toast.LENGTH_SHORT).show();
			activity.dismissProgressDialog();
			break;

		}
		
		super.handleMessage(msg);

	}

}
