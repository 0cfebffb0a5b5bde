// Stand-in for the Umeng analytics SDK's MobclickAgent (the SDK is not served by any registry).
// Records and sends nothing; online configuration is never fetched.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEventBegin(Context context, String eventId) {
	}

	public static void onEventEnd(Context context, String eventId) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
