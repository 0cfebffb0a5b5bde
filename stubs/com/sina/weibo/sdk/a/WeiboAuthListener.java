// Stand-in for the Sina Weibo SDK's authorisation listener (the SDK is not served by any registry).
// The app's WeiboAuthCallback implements it; the stand-in SSO handler (com.sina.weibo.sdk.a.a.a_2)
// takes it. onComplete would get the token values; the stand-in only ever calls onCancel.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onCancel();
}
