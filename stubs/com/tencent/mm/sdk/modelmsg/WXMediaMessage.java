// Stand-in for the old WeChat SDK's WXMediaMessage (the SDK is not served by any registry).
// Keeps the web page, title, description and thumbnail of a message to share.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
	private final WXWebpageObject mediaObject;
	public String title;
	public String description;
	private Bitmap thumbImage;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap thumb) {
		this.thumbImage = thumb;
	}
}
