// Stand-in for the Sina Weibo SDK's obfuscated class k (the SDK is not served by any registry):
// a share request; a is its transaction id, b the message.
package com.sina.weibo.sdk.api.a;

public class k {
	public String a;
	public com.sina.weibo.sdk.api.h b;
}
