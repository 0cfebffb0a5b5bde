/*
 * Holds one voice report: a transaction id and the content to play, both fixed at construction,
 * plus its VoiceReportManager.
 */
package com.dorritix.mossp.userclient.util;

public class VoiceReportItem
{

	private String transId;
	private String playContent;
	final VoiceReportManager voiceReportManager;

	public VoiceReportItem(VoiceReportManager manager, String id, String content)
	{
		voiceReportManager = manager;
		transId = id;
		playContent = content;
	}

	public String getTransId()
	{
		return transId;
	}

	public String getPlayContent()
	{
		return playContent;
	}
}
