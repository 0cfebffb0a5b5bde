// Stand-in for the Sina Weibo SDK's obfuscated SSO handler (the SDK is not served by any registry).
// Weibo is never reached: an authorisation answers onCancel to the listener, later on the calling
// thread, as when the user backs out; activity results carry nothing for it.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.WeiboAuthListener;
import com.sina.weibo.sdk.a.b_2;

public class a_2 {
	private final Activity activity;
	private final b_2 authInfo;

	public a_2(Activity activity, b_2 authInfo) {
		this.activity = activity;
		this.authInfo = authInfo;
	}

	public void a(final WeiboAuthListener listener) {
		if (listener == null) {
			return;
		}
		Looper looper = Looper.myLooper();
		new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}
}
