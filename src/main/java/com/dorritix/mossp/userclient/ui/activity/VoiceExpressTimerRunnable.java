/*
 * Timer loop for a voice recording that runs as long as the activity's recordState stays
 * recording. Each tick samples the recorder amplitude and posts 41 to its own
 * VoiceExpressTimerHandler to redraw the volume and countdown. When voiceMaxSeconds is non-zero
 * and has been reached, it posts 40 to end the recording.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;

class VoiceExpressTimerRunnable implements Runnable {
	final VoiceExpressActivity activity;
	Handler handler;
	
	VoiceExpressTimerRunnable(VoiceExpressActivity activity) {
		this.activity = activity; 
		// Created here so that the handler and its messages stay tied to this runnable's activity.
		this.handler = new VoiceExpressTimerHandler(this);
	}
	@Override
	public void run() {
		// Reset at the start of each run so that every recording counts from zero.
		activity.recordSeconds = 0F;
		// recordSeconds counts elapsed seconds, 0.2 per 200 ms tick. With voiceMaxSeconds 60, stop
		// is requested after about 300 ticks.
		while (activity.recordState == VoiceExpressActivity.recordStateRecording) {
			// 超过设定的最大录音时长则通知结束录音
			if (activity.recordSeconds >= activity.voiceMaxSeconds&&activity.voiceMaxSeconds!=0) {// 超时处理
				handler.sendEmptyMessage(40);// 完成录音
			} else {
				// 没有超时的情况下等待下一次刷新
				try {
					Thread.sleep(200L);
					activity.recordSeconds = (float) (activity.recordSeconds + 0.2);
					// 当前仍为录音状态时才绘制振幅
					if (activity.recordState == VoiceExpressActivity.recordStateRecording) {
						activity.amplitude = activity.voiceRecorder.getAmplitude();// 获取现在的振幅即可
						handler.sendEmptyMessage(41);// 绘制振幅
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
