// Stand-in for the Sina Weibo SDK's TextObject (the SDK is not served by any registry).
// The text of a Weibo post; g is the text (the SDK's obfuscated field name).
package com.sina.weibo.sdk.api;

public class TextObject {
	public String g;
}
