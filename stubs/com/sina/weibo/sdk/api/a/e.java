// Stand-in for the Sina Weibo SDK's obfuscated class e (the SDK is not served by any registry):
// Weibo's reply to a share; b is the result (0 done, 1 cancelled, 2 failed).
package com.sina.weibo.sdk.api.a;

public class e {
	public int b;
}
