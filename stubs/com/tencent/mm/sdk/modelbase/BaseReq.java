// Stand-in for the old WeChat SDK's BaseReq (the SDK is not served by any registry).
// Base of requests sent to WeChat; keeps the transaction id.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
