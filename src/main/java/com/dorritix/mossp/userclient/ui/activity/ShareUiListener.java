/*
 * Receives share results for InformRecipientsActivity. Success posts 86, which
 * InformRecipientsHandler turns into the thank screen. Error and cancel only show a toast and
 * leave the user on this screen.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareUiListener implements IUiListener {
	final InformRecipientsActivity activity;

	ShareUiListener(InformRecipientsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onComplete(Object response) {
		activity.handler.sendEmptyMessage(86);
	}

	@Override
	public void onError(UiError arg0) {
		Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
	}
}
