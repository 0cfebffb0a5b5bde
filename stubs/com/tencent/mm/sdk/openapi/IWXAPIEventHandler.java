// Stand-in for the old WeChat SDK's IWXAPIEventHandler (the SDK is not served by any registry).
// Receives what WeChat sends back; the stand-in API never calls it, as WeChat is never reached.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
