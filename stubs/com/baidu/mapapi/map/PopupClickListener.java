// Stand-in for the Baidu map SDK's PopupClickListener (the SDK is not served by any registry).
// Called when a PopupOverlay is tapped; the stand-in map never calls it, as it takes no taps.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
