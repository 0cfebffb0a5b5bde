/*
 * Plays voice reports on the given looper. Message what 1, carrying a VoiceReportItem, stops any
 * current playback, makes the item current, and only then plays its content. Other what values are
 * ignored.
 */
package com.dorritix.mossp.userclient.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class VoiceReportHandler extends Handler
{
	final VoiceReportManager voiceReportManager;
	
	public VoiceReportHandler(VoiceReportManager manager, Looper looper)
	{
		super(looper);
		voiceReportManager = manager;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				VoiceReportItem item = (VoiceReportItem) msg.obj;
				if (voiceReportManager.currentInfo != null)
				{
					voiceReportManager.stopPlayback();
				}
				voiceReportManager.currentInfo = item;
				voiceReportManager.play(item.getPlayContent());
				break;
		}
		super.handleMessage(msg);
	}
}
