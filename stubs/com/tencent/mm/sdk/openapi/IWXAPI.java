// Stand-in for the old WeChat SDK's IWXAPI (the SDK is not served by any registry).
// The share API; the stand-in from WXAPIFactory behaves as when WeChat is not installed.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
