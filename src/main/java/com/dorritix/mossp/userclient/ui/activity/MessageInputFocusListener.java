/*
 * Hides the shortcut list whenever the chat input box gains focus; losing focus changes nothing.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

class MessageInputFocusListener implements View.OnFocusChangeListener {
	final MessageChatActivity activity;

	MessageInputFocusListener(MessageChatActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.shortcutListView.setVisibility(View.GONE);
		}
	}

}
