/*
 * MediaPlayer error callback that logs the item VoiceReportManager is playing. If a listener is
 * also set, it passes that item's transId and content to it. Returning false lets MediaPlayer go
 * on to call its OnCompletionListener.
 */
package com.dorritix.mossp.userclient.util;

import android.media.MediaPlayer;

class VoiceReportErrorListener implements MediaPlayer.OnErrorListener
{

	final VoiceReportManager voiceReportManager;

	VoiceReportErrorListener(VoiceReportManager manager)
	{
		voiceReportManager = manager;
	}

	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2)
	{
		if (voiceReportManager.currentInfo != null)
		{
			System.out.println("VoiceReportManager onError: " + "transID="
					+ voiceReportManager.currentInfo.getTransId() + " " + "playcontent="
					+ voiceReportManager.currentInfo.getPlayContent());
			if (voiceReportManager.listener != null)
			{
				voiceReportManager.listener.onVoiceReportError(voiceReportManager.currentInfo.getTransId(),
						voiceReportManager.currentInfo.getPlayContent());
			}
		}
		return false;
	}
}
