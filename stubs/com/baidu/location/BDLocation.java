// Stand-in for the Baidu location SDK's BDLocation (the SDK is not served by any registry).
// A located position and its address; the app fills it from Android's LocationManager and the
// reverse geocode of the search stand-in.
package com.baidu.location;

public class BDLocation {
	private double latitude;
	private double longitude;
	private String addrStr;
	private String city;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
