/*
 * Press-and-hold voice recording on the speak button. A press starts recording into the fixed
 * record file unless recording is already under way. A release stops it, rejects clips under
 * MIN_RECORD_SECONDS, and otherwise uploads through a VoiceUploadTask whose result reaches
 * MessageChatHandler as 38 or 39. Recording state sits in static fields of MessageChatActivity,
 * shared with VoiceTimerRunnable, which adds to recordSeconds and may stop recording at the limit.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.dorritix.mossp.userclient.util.VoiceRecorder;
import com.dorritix.mossp.userclient.util.task.VoiceUploadTask;
import com.umeng.analytics.MobclickAgent;

import app.deal.ice.ResourceKind;

import java.io.IOException;

class VoiceRecordTouchListener implements View.OnTouchListener {
	final MessageChatActivity activity;

	VoiceRecordTouchListener(MessageChatActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// This runs for every touch event, including moves; the UP branches then restore the idle
		// look.
		activity.voiceSpeakButton
				.setBackgroundResource(R.drawable.img_send_message_shade);
		activity.voiceSpeakButton.setText("松开结束");
		switch (arg1.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The guard stops a repeated DOWN from opening a second recorder over the first.
				if (MessageChatActivity.currentState != MessageChatActivity.STATE_RECORDING) {
					try {
						// Deletes the previous file first so the new recording starts empty.
						activity.deleteRecordFile();
						activity.voiceRecorder = new VoiceRecorder(
								StoragePaths.getRecordFilePath());
						// State is set before start. If setup throws, both catch blocks put it
						// back to IDLE and close the dialog, so the next press can try again.
						MessageChatActivity.currentState = MessageChatActivity.STATE_RECORDING;
						activity.showVoiceDialog();
						activity.voiceRecorder.start();
					} catch (IOException e) {
						Toast.makeText(
								activity,
								"使用话筒录音失败，请检查权限设置,允许飞鸽速运使用话筒录音!",
								Toast.LENGTH_SHORT).show();
						MessageChatActivity.currentState = MessageChatActivity.STATE_IDLE;
						activity.dismissVoiceDialog();
						return false;
					} catch (Exception e) {
						Toast.makeText(
								activity,
								"使用话筒录音失败，请检查权限设置,允许飞鸽速运使用话筒录音!",
								Toast.LENGTH_SHORT).show();
						MessageChatActivity.currentState = MessageChatActivity.STATE_IDLE;
						activity.dismissVoiceDialog();
						return false;
					}
					// Reached only when the recorder started without an exception.
					activity.startRecording();
				}
				break;
			case MotionEvent.ACTION_UP:

				// If VoiceTimerHandler already stopped at the limit, the state is CANCELLED. The
				// else branch then only restores the button, so there is no second upload.
				if (MessageChatActivity.currentState == MessageChatActivity.STATE_RECORDING) {
					// Leaving RECORDING first ends VoiceTimerRunnable's loop at its next check.
					MessageChatActivity.currentState = MessageChatActivity.STATE_CANCELLED;
					activity.dismissVoiceDialog();
					activity.voiceRecorder.stop();
					MessageChatActivity.recordAmplitude = 0;
					// 判断是否是录音过少
					if (MessageChatActivity.recordSeconds < MessageChatActivity.MIN_RECORD_SECONDS) {
						activity.voiceSpeakButton
								.setBackgroundResource(R.drawable.message_input_box);
						activity.voiceSpeakButton.setText("按住说话");
						activity.showRecordTooShortToast();
						MessageChatActivity.currentState = MessageChatActivity.STATE_IDLE;
						return false;
					}

					// Rounds the accumulated time, for example about 3.4 to 3 and about 3.6 to 4.
					activity.voiceSeconds = Math.round(MessageChatActivity.recordSeconds);
					activity.voiceSpeakButton
							.setBackgroundResource(R.drawable.message_input_box);
					activity.voiceSpeakButton.setText("按住说话");
					MobclickAgent.onEvent(activity, UserClientActions.sendVoiceMsg);

					// The task reports to uiHandler, so the upload result reaches
					// MessageChatHandler.
					activity.pendingTask = new VoiceUploadTask(activity.uiHandler,
							MainApplication.userSession);
					activity.pendingTask.setFilePath(StoragePaths.getRecordFilePath());
					activity.pendingTask.setUserId(PrefsUtil.getUserId());
					activity.pendingTask
							.setResourceKind(ResourceKind.VoiceRes);
					activity.showStatus(activity.getString(R.string.text_sendmsg));
					activity.pendingTask.execute("");
				} else {
					activity.voiceSpeakButton
							.setBackgroundResource(R.drawable.message_input_box);
					activity.voiceSpeakButton.setText("按住说话");
				}

				break;
			default:
				break;
		}
		// Always returns false, so the view's own touch handling also gets every event.
		return false;
	}
}
