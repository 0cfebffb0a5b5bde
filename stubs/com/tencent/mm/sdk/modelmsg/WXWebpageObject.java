// Stand-in for the old WeChat SDK's WXWebpageObject (the SDK is not served by any registry).
// The link of a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
