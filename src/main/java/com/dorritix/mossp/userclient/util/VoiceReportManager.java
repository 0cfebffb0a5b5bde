/*
 * Plays voice audio through one MediaPlayer and tells a VoicePlayListener when playback starts or
 * stops. playVoice wraps its arguments in a VoiceReportItem and posts it as message 1 to a handler
 * running on a background HandlerThread. play and stopPlayback do the player work, reading
 * currentInfo to fill the callbacks. release stops playback, ends the thread and frees the player,
 * in that order.
 */
package com.dorritix.mossp.userclient.util;

import android.media.MediaPlayer;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;

public class VoiceReportManager {

	private MediaPlayer player = null;
	private HandlerThread thread = null;
	private VoiceReportHandler handler = null;
	VoicePlayListener listener = null;
	private PlayCompletionListener completionListener = null;
	private VoiceReportErrorListener errorListener = null;
	VoiceReportItem currentInfo = null;

	public VoiceReportManager(VoicePlayListener listener) {
		super();
		this.listener = listener;
		setupPlayer();
		thread = new HandlerThread("VoiceReportManager");
		thread.start();
		// The handler is bound to the new thread's looper, so posted messages are handled off the
		// caller's thread.
		handler = new VoiceReportHandler(this, thread.getLooper());
	}

	final void play(String path) {
		if (player != null) {
			try {
				// reset returns the player to its idle state, which lets setDataSource be called
				// even after an earlier playback.
				player.reset();
				player.setDataSource(path);
				// prepare is synchronous, so the calling thread waits for the source to load. If
				// it throws, the catch blocks print the trace, and neither onPlayStart nor start
				// happens.
				player.prepare();
				if (listener != null) {
					if (currentInfo != null) {
						listener.onPlayStart(currentInfo.getTransId(),
								currentInfo.getPlayContent());
					} else {
						listener.onPlayStart("", "");
					}
				}
				player.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void setupPlayer() {
		player = new MediaPlayer();
		completionListener = new PlayCompletionListener(this);
		player.setOnCompletionListener(completionListener);
		errorListener = new VoiceReportErrorListener(this);
		player.setOnErrorListener(errorListener);
	}

	final void stopPlayback() {
		if (player != null) {
			try {
				// onPlayStop is sent before isPlaying is checked, so the listener hears it even
				// when nothing is playing.
				if (listener != null) {
					if (currentInfo != null) {
						listener.onPlayStop(currentInfo.getTransId(),
								currentInfo.getPlayContent());
					} else {
						listener.onPlayStop("", "");
					}
				}

				if (player.isPlaying()) {
					player.stop();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	public void release() {
		stopPlayback();
		// Do not call playVoice after release: handler is null from here on and obtainMessage
		// would throw.
		handler = null;
		if (thread != null) {
			// Quitting the looper ends the HandlerThread and drops any messages not yet handled.
			thread.getLooper().quit();
			thread = null;
		}
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public void playVoice(String transId, String playContent) {
		Message message = handler.obtainMessage();
		message.what = 1;
		message.obj = new VoiceReportItem(this, transId, playContent);
		handler.sendMessage(message);
	}
}
