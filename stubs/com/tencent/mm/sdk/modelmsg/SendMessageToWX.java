// Stand-in for the old WeChat SDK's SendMessageToWX (the SDK is not served by any registry).
// Its Req keeps the message and the scene (chat session or timeline) it is meant for.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}
}
