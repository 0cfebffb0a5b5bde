/*
 * Restores the replay button, stops the volume animation, shows the first animation frame and
 * resets the player when playback ends.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.media.MediaPlayer;

import com.dorritix.mossp.userclient.R;

/**
 * 语音播放完成事件监听
 * 
 */
class VoiceExpressPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceExpressConfirmActivity activity;

	/**
	 * 构造方法
	 *
	 * @param activity
	 */
	VoiceExpressPlaybackCompletionListener(VoiceExpressConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player) {

		/** 拦截播放完成的UI更新 */
		if (VoiceExpressConfirmActivity.playing) {
			activity.playButton.setText("重    听");
			activity.animationDrawable.stop();
			activity.volumeImage.setBackgroundResource(R.drawable.record_animate_one);
			VoiceExpressConfirmActivity.playing = false;
			activity.mediaPlayer.reset();
		}
	}
}
