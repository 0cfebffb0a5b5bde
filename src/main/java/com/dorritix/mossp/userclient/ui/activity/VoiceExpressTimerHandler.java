package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class VoiceExpressTimerHandler extends Handler {
	final VoiceExpressTimerRunnable timer;
	VoiceExpressTimerHandler(VoiceExpressTimerRunnable timer) {
		this.timer = timer;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 录音完成
		case 40:
			// A late 40 after recording has ended is ignored. Stop failures are only logged, and
			// the state is still set to done before the dialog is dismissed.
			if (timer.activity.recordState != VoiceExpressActivity.recordStateRecording) {// 录音已经完成则不作超时处理
			} else {
				try {
					timer.activity.voiceRecorder.stop();// 提前停止一次录音进程
					timer.activity.amplitude = 0.0;
				} catch (Exception e) {
					e.printStackTrace();
				}
				timer.activity.recordState = VoiceExpressActivity.recordStateDone;
				timer.activity.dismissRecordDialog();
				Intent intent = new Intent(timer.activity, VoiceExpressConfirmActivity.class);
				// The confirm screen reads the position from these extras, as after a release.
				intent.putExtra("curLontitude", timer.activity.longitude);
				intent.putExtra("curLatitude", timer.activity.latitude);
				intent.putExtra("curAddress", timer.activity.address);
				timer.activity.startActivity(intent);
			}
			break;
		// 设置当前录音时间
		case 41:
			timer.activity.updateVolumeImage();
			// The remaining seconds are truncated, e.g. a maximum of 60 with 12.4 elapsed shows
			// "47秒".
			int ivol = (int) (timer.activity.voiceMaxSeconds-timer.activity.recordSeconds);
			timer.activity.countdownText.setText(ivol + "秒");
			break;

		default:
			break;
		}
	}
}
