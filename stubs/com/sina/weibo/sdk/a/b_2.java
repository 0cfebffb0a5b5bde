// Stand-in for the Sina Weibo SDK's obfuscated auth info class (the SDK is not served by any registry).
// Keeps the app key, redirect URL and scope an authorisation would use.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class b_2 {
	private final Context context;
	private final String appKey;
	private final String redirectUrl;
	private final String scope;

	public b_2(Context context, String appKey, String redirectUrl, String scope) {
		this.context = context;
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}
}
