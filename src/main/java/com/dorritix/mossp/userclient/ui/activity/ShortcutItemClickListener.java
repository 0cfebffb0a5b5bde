/*
 * Copies the tapped shortcut phrase into the message input box and moves the cursor to its end.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ShortcutItemClickListener implements AdapterView.OnItemClickListener {
    final MessageChatActivity activity;

    ShortcutItemClickListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Each shortcut item is a HashMap that holds its text as a String under the key
        // shortcutmsg.
        String msg = (String)((HashMap)activity.shortcutListView.getItemAtPosition(position)).get("shortcutmsg");
        activity.messageInputBox.setText(msg);
         activity.messageInputBox.setSelection(msg.length());
    }
}
