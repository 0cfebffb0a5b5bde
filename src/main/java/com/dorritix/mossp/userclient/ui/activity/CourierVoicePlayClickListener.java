/*
 * Plays the courier voice message whose list position is stored as the tapped bubble's tag. It
 * passes the message's express number and a file path built from getCourierPhone to the activity's
 * voicePlayer.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

import com.dorritix.mossp.userclient.data.ExpressQueryInfo;
import com.dorritix.mossp.userclient.util.StoragePaths;

class CourierVoicePlayClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    CourierVoicePlayClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int tag = (Integer) v.getTag();
        ExpressQueryInfo expressMsgDetail = (ExpressQueryInfo) adapter.activity.chatMessages.get(tag);
        if (expressMsgDetail != null) {
            // Disabled to block repeat taps. ChatMessageAdapter enables the bubble again on a bind
            // where playingVoiceIds has no entry for the message.
            v.setEnabled(false);
            String recordFile = StoragePaths.getMsgVoicePath(expressMsgDetail.getCourierPhone());
            adapter.activity.voicePlayer.playVoice(expressMsgDetail.getExpressNo(), recordFile);
        }
    }
}
