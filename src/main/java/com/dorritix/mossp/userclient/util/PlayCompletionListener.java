/*
 * Forwards MediaPlayer completion to the manager's listener. It reads the transaction id and play
 * content from the manager's current info at the moment playback ends. Whatever info is current
 * then is what gets logged and reported.
 */
package com.dorritix.mossp.userclient.util;

import android.media.MediaPlayer;

/**
 * 语音播放完毕后通知播放监听器
 */
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoiceReportManager reportManager;

    PlayCompletionListener(VoiceReportManager reportManager){
        this.reportManager = reportManager;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
    	// With no current info, nothing is logged or forwarded. A missing listener still allows
    	// the log line.
    	if(reportManager.currentInfo != null)  {
    		System.out.println("VoiceReportManager onCompletion: transID=" + reportManager.currentInfo.getTransId() + " playcontent=" + reportManager.currentInfo.getPlayContent());
    		if(reportManager.listener != null) {
        		reportManager.listener.onPlayComplete(reportManager.currentInfo.getTransId(),reportManager.currentInfo.getPlayContent());
        	}
    	}
    }
}
