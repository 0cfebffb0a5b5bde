/*
 * On the keyboard's Done action, moves focus to the page layout and hides the soft keyboard.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 输入框完成动作时收起键盘
 * 
 */
class SearchSubmitListener implements TextView.OnEditorActionListener {
	// 所属的Activity
	final ExpressQueryActivity activity;

	SearchSubmitListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only IME_ACTION_DONE is consumed; other actions return false, so the editor's default
		// handling still applies.
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			this.activity.pageLayout.setFocusable(true);
			this.activity.pageLayout.setFocusableInTouchMode(true);
			this.activity.pageLayout.requestFocus();
			InputMethodManager imm;
			imm = (InputMethodManager) this.activity
					.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
			boolean result = imm.hideSoftInputFromWindow(
					this.activity.pageLayout.getWindowToken(), 0);
			if (result) {
				imm.hideSoftInputFromWindow(
						this.activity.pageLayout.getWindowToken(), 0);
			}
			// Returning true means the Done action is handled here.
			handled = true;
		}
		return handled;
	}

}
