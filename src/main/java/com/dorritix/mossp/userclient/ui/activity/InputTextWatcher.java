/*
 * Switches the chat input controls as the user types; of the three callbacks, only
 * afterTextChanged acts.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
	final MessageChatActivity activity;

	InputTextWatcher(MessageChatActivity activity) {
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the input box itself rather than s. An empty box shows markedWordsButton and hides
		// sendButton. Any text hides the shortcut list and markedWordsButton and shows sendButton,
		// so only one of the two buttons is visible at a time.
		if (TextUtils.isEmpty(activity.messageInputBox.getText().toString())) {
			activity.markedWordsButton.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
		} else {
			activity.shortcutListView.setVisibility(View.GONE);
			activity.markedWordsButton.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
