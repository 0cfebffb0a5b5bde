/*
 * On click, turns on automatic update popups and forces an update check for the owning activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

/**
 * 点击后强制检查更新
 * 
 */
class UpdateClickListener implements View.OnClickListener {

	// 外部AboutUpdateListener的引用
	final AboutUpdateListener listener;

	UpdateClickListener(AboutUpdateListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// 开启更新提示的自动弹出，并强制检查更新
		UmengUpdateAgent.setUpdateAutoPopup(true);
		// The activity comes from the outer listener, so the update check runs against that
		// activity.
		UmengUpdateAgent.forceUpdate(this.listener.activity);
	}

}
