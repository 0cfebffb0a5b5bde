/*
 * Plays one of the user's own voice messages, found by the list position stored as the tapped
 * bubble's tag. It goes through the activity's voicePlayer, keyed by the message's express number.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

import com.dorritix.mossp.userclient.data.ExpressQueryInfo;
import com.dorritix.mossp.userclient.util.StoragePaths;

class MyVoicePlayClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    MyVoicePlayClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        ExpressQueryInfo expressMsgDetail = (ExpressQueryInfo) adapter.activity.chatMessages.get(position);
        if (expressMsgDetail != null) {
            // The bubble stays disabled until ChatMessageAdapter binds it with no playingVoiceIds
            // entry for the message.
            v.setEnabled(false);
            String recordFile = StoragePaths.getMsgVoicePath(expressMsgDetail.getCourierPhone());
            adapter.activity.voicePlayer.playVoice(expressMsgDetail.getExpressNo(), recordFile);
        }
    }
}
