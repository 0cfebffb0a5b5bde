/*
 * Refreshes MessageTabActivity's conversation list when the handler receives one of a fixed set of
 * message codes.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;

class MessageTabHandler extends Handler {
    final MessageTabActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread. It must
     * therefore be created on a thread that has one, and messages are handled on that thread.
     */
    MessageTabHandler(MessageTabActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 48, 49, 55 and 56 all call reloadConversations. Any other code only reaches the base
        // handler.
        switch (msg.what) {
            case 48:
                activity.reloadConversations();
                break;

            case 49:
                activity.reloadConversations();
                break;

            case 55:
                activity.reloadConversations();
                break;

            case 56:
                activity.reloadConversations();
                break;
        }

        super.handleMessage(msg);
    }

}
