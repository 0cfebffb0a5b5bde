// Stand-in for the Sina Weibo SDK's obfuscated class h (the SDK is not served by any registry):
// a message to share on Weibo; a holds its text.
package com.sina.weibo.sdk.api;

public class h {
	public TextObject a;
}
