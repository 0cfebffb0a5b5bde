/*
 * Receives QQ share results for the lottery screen: cancel and error each show a short toast, and
 * a completed share shows nothing.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class SweepstakeShareUiListener implements IUiListener {
	final SweepstakeActivity activity;

	/* package */SweepstakeShareUiListener(SweepstakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onComplete(Object response) {
		
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
	}
	
}
