/*
 * Main-thread side of the recording timer. VoiceTimerRunnable posts 41 each tick to refresh the
 * volume image and the countdown, and posts 40 at MAX_RECORD_SECONDS to stop and upload. Code 40
 * follows the release path in VoiceRecordTouchListener but has no minimum-length check.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.task.VoiceUploadTask;

import app.deal.ice.ResourceKind;


class VoiceTimerHandler extends Handler {
	final VoiceTimerRunnable parent;

	VoiceTimerHandler(VoiceTimerRunnable parent) {
		this.parent=parent;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 录音时间到，停止录音并上传
			case 40:
				// The runnable can post 40 again and again while the state stays RECORDING; the
				// first one sets CANCELLED, so later queued 40s do nothing and only one upload
				// starts.
				if (MessageChatActivity.currentState == MessageChatActivity.STATE_RECORDING) {
					parent.activity.voiceRecorder.stop();
					MessageChatActivity.recordAmplitude = 0;
					MessageChatActivity.currentState = MessageChatActivity.STATE_CANCELLED;
					parent.activity.dismissVoiceDialog();
					parent.activity.voiceSpeakButton
							.setBackgroundResource(R.drawable.message_input_box);
					parent.activity.voiceSpeakButton.setText("按住说话");

					parent.activity.pendingTask = new VoiceUploadTask(parent.activity.uiHandler,
							MainApplication.userSession);
					parent.activity.pendingTask.setFilePath(StoragePaths.getRecordFilePath());
					parent.activity.pendingTask.setUserId(PrefsUtil.getUserId());
					parent.activity.pendingTask
							.setResourceKind(ResourceKind.VoiceRes);
					parent.activity.showStatus(parent.activity
							.getString(R.string.text_submitindent));
					parent.activity.pendingTask.execute("");
				}
				break;
			case 41:
				parent.activity.updateVolumeImage();
				// If MAX_RECORD_SECONDS were 60 and recordSeconds 12.4, the result 47.6 is cut to
				// 47 and shown as "47秒".
				int remaintime=(int) (MessageChatActivity.MAX_RECORD_SECONDS - MessageChatActivity.recordSeconds);

				System.out.println("remaintime" + remaintime);
				parent.activity.countdownText.setText(remaintime + "秒");
				break;
			default:
				break;
		}
	}
}
