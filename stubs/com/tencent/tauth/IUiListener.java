// Stand-in for the Tencent QQ Connect SDK's IUiListener (the SDK is not served by any registry).
// Result of a QQ call; the stand-in Tencent only ever calls onCancel.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
