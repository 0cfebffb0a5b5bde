/*
 * On any touch, moves focus to the page layout and asks the input method manager to hide the soft
 * keyboard, then lets the touch continue.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 触摸时让页面布局获得焦点并隐藏键盘
 * 
 */
class KeyboardHideTouchListener implements View.OnTouchListener {
	// 所属的Activity
	final ExpressQueryActivity activity;

	KeyboardHideTouchListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The page layout is made focusable in touch mode first, so requestFocus can pull focus
		// away from an input field.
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
		// Returning false leaves the touch unconsumed, so other handlers still receive it.
		return false;
	}
}
