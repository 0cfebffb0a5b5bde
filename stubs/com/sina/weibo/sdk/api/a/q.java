// Stand-in for the Sina Weibo SDK's obfuscated factory q (the SDK is not served by any registry).
// Makes a share API (i) that acts as when Weibo is not installed: registering and sending fail
// (return false), nothing leaves the device, and no intent carries a reply to hand on.
package com.sina.weibo.sdk.api.a;

import android.content.Context;
import android.content.Intent;

public class q {
	public static i a(Context context, String appKey) {
		return new i() {
			@Override
			public boolean a() {
				return false;
			}

			@Override
			public boolean a(k request) {
				return false;
			}

			@Override
			public boolean a(Intent intent, h handler) {
				return false;
			}
		};
	}
}
