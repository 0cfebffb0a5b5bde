// Stand-in for the Sina Weibo SDK's obfuscated interface i (the SDK is not served by any registry):
// the share API. a() registers the app, a(k) sends a share, a(Intent, h) hands a reply to h.
package com.sina.weibo.sdk.api.a;

import android.content.Intent;

public interface i {
	boolean a();

	boolean a(k request);

	boolean a(Intent intent, h handler);
}
