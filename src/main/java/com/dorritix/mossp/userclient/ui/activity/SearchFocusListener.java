/*
 * When the remark field loses focus, swaps the edit box back to the read-only text and
 * theme-specific edit icon, copies in the typed text and saves it.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

/**
 * 备注输入框的焦点改变监听器，失去焦点时保存备注
 * 
 */
class SearchFocusListener implements View.OnFocusChangeListener {
	// 所属的Activity
	final ExpressQueryActivity activity;

	SearchFocusListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			System.out.println("获得焦点");
		} else {
			System.out.println("失去焦点");
			this.activity.remarksText.setVisibility(View.VISIBLE);
			if (this.activity.theme == 0) {
				this.activity.writeDefaultIcon.setVisibility(View.VISIBLE);
			} else {
				this.activity.writeIcon.setVisibility(View.VISIBLE);
			}
			// The text is copied before saveRemark runs, so the saved remark matches the edited
			// value.
			this.activity.remarksEdit.setVisibility(View.GONE);
			this.activity.remarksText.setText(this.activity.remarksEdit
					.getText().toString());
			this.activity.saveRemark();
		}
	}

}
