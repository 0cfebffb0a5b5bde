/*
 * Completion handler that moves the player back to position zero each time playback ends. It does
 * not start playback again itself.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.media.MediaPlayer;

class LoopPlaybackListener implements MediaPlayer.OnCompletionListener {
	final CaptureScanIDActivity activity;
	LoopPlaybackListener(CaptureScanIDActivity aty) {
		activity = aty;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
