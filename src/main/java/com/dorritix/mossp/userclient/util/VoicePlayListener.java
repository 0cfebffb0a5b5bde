package com.dorritix.mossp.userclient.util;

/**
 * Notified around playback. Start and stop get empty strings when no current item is set; completion
 * and error come only for a current item.
 */
public interface VoicePlayListener {

	public abstract void onPlayStart(String transId, String playContent);

	public abstract void onPlayStop(String transId, String playContent);

	public abstract void onPlayComplete(String transId, String playContent);

	public abstract void onVoiceReportError(String transId, String playContent);
}
