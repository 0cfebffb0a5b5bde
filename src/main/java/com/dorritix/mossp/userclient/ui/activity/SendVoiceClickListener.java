/*
 * Plays the order's voice recording. It disables voiceOrderButton, swaps in the selected drawable,
 * and hands voicePlayer the file path built from transOrder.getFee(), keyed by transId.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.util.StoragePaths;

class SendVoiceClickListener implements View.OnClickListener {
    final MessageChatActivity activity;

    SendVoiceClickListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.voiceOrderButton.setEnabled(false);
        activity.voiceOrderButton.setBackgroundResource(R.drawable.ic_btn_voiceplaystart_selected);
        String voiceFile = StoragePaths.getExpressVoiceFilePath(activity.transOrder.getFee());
        activity.voicePlayer.playVoice(activity.transId, voiceFile);
    }
}
