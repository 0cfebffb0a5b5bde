/*
 * Background loop that times a recording. While the state is RECORDING it sleeps 200 ms, adds 0.2
 * to recordSeconds, samples the amplitude and posts 41; at the limit it posts 40. The handler is
 * created with no Looper argument in the constructor, so the runnable must be built on a thread
 * that has a Looper.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;

class VoiceTimerRunnable implements Runnable {
	Handler handler;
	final MessageChatActivity activity;
	VoiceTimerRunnable(MessageChatActivity activity) {
		this.activity=activity;
		handler = new VoiceTimerHandler(this);
	}

	@Override
	public void run() {
		MessageChatActivity.recordSeconds = 0;
		while (MessageChatActivity.currentState == MessageChatActivity.STATE_RECORDING) {

			// 达到最长录音时间
			if (MessageChatActivity.recordSeconds >= MessageChatActivity.MAX_RECORD_SECONDS
					&& MessageChatActivity.MAX_RECORD_SECONDS != 0) {
				// This branch does not sleep, so the loop keeps posting 40 until the main thread
				// moves the state off RECORDING.
				handler.sendEmptyMessage(40);
			} else {
				try {
					Thread.sleep(200L);
					MessageChatActivity.recordSeconds += 0.2;
					// The state is checked again after the sleep, since a release during the sleep
					// has already stopped the recorder.
					if (MessageChatActivity.currentState == MessageChatActivity.STATE_RECORDING) {
						MessageChatActivity.recordAmplitude = activity.voiceRecorder.getAmplitude();
						handler.sendEmptyMessage(41);
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
