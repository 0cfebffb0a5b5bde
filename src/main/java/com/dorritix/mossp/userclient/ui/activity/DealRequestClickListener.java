/*
 * Plays the voice recording for the tapped order through the activity's voicePlayer. The file path
 * is built from the payload's senderPhone.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

import com.dorritix.mossp.userclient.data.DealInfoEntry;
import com.dorritix.mossp.userclient.util.StoragePaths;

class DealRequestClickListener implements View.OnClickListener {
	final IndentListAdapter owner;

	DealRequestClickListener(IndentListAdapter arg1) {
		owner = arg1;
	}

	@Override
	public void onClick(final View v) {
		DealInfoEntry temp = owner.activity.dataList.get((Integer) v.getTag());
		// This only guards against a null entry; an index outside dataList still throws in the get
		// above.
		if (temp != null) {
			// The button is disabled before playback starts, and nothing in this listener enables
			// it again.
			v.setEnabled(false);// 禁用
			// 设定其录音文件名
			String recordVoice = StoragePaths.getExpressVoiceFilePath(temp
					.getPayload().senderPhone);
			// 发送请求，附带录音文件名
			owner.activity.voicePlayer.playVoice(temp.getPayload().orderId, recordVoice);
		}
	}
}
