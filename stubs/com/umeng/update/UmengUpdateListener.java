// Stand-in for the Umeng update SDK's UmengUpdateListener (the SDK is not served by any registry).
// Receives the result of an update check: 0 update found, 1 no update, 3 time-out.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
