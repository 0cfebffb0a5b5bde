// Stand-in for the Tencent QQ Connect SDK's UiError (the SDK is not served by any registry).
// Only a parameter type of IUiListener.onError; the stand-in Tencent reports no errors.
package com.tencent.tauth;

public class UiError {
}
