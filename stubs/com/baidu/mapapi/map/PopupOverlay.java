// Stand-in for the Baidu map SDK's PopupOverlay (the SDK is not served by any registry).
// Keeps the view, anchor point and offset of the popup and whether it is shown; draws nothing.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private View view;
	private GeoPoint point;
	private int offsetY;
	private boolean shown;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(View view, GeoPoint point, int offsetY) {
		this.view = view;
		this.point = point;
		this.offsetY = offsetY;
		this.shown = true;
	}

	public void hidePop() {
		shown = false;
	}
}
