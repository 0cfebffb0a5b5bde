// Stand-in for the Baidu map SDK's MapController (the SDK is not served by any registry).
// Keeps the zoom level and the center the map was moved to; nothing is animated.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private float zoom;
	private GeoPoint center;

	MapController() {
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void animateTo(GeoPoint point) {
		this.center = point;
	}
}
