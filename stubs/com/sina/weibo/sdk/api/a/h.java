// Stand-in for the Sina Weibo SDK's obfuscated interface h (the SDK is not served by any registry):
// receives Weibo's reply to a share. The stand-in API never calls it, as Weibo is never reached.
package com.sina.weibo.sdk.api.a;

public interface h {
	void a(e response);
}
