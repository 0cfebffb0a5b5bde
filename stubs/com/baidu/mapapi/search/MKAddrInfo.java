// Stand-in for the Baidu search SDK's MKAddrInfo (the SDK is not served by any registry).
// Answer of MKSearch.reverseGeocode: type 1 marks a reverse-geocode result; strAddr is the full
// address of the place found, geoPt its position.
package com.baidu.mapapi.search;

public class MKAddrInfo {
	public int type;
	public MKGeocoderAddressComponent addressComponents;
	public String strAddr;
	public com.baidu.platform.comapi.basestruct.GeoPoint geoPt;
}
