package com.dorritix.mossp.userclient.util;

/**
 * Notified around playback. Both calls get empty strings when no current item is set.
 */
public interface VoicePlayListener {

	public abstract void onPlayStart(String transId, String playContent);

	public abstract void onPlayStop(String transId, String playContent);
}
