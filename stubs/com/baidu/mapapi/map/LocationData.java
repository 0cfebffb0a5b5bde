// Stand-in for the Baidu map SDK's LocationData (the SDK is not served by any registry).
// The position a MyLocationOverlay marks, in degrees.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
}
