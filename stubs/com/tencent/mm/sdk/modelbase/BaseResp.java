// Stand-in for the old WeChat SDK's BaseResp (the SDK is not served by any registry).
// Base of WeChat's replies: an error code from ErrCode.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
