/*
 * When the menu popup is dismissed, however it was closed, resets the activity's menu icon
 * background to img_menuclose.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.PopupWindow;

import com.dorritix.mossp.userclient.R;

// Menu消除，恢复图标背景
class MenuDismissListener implements PopupWindow.OnDismissListener {

	final QueryExpressInfoActivity activity;

	MenuDismissListener(final QueryExpressInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.menuStateIcon
				.setBackgroundResource(R.drawable.img_menuclose);
	}

}
