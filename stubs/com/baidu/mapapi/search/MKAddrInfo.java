// Stand-in for the Baidu search SDK's MKAddrInfo (the SDK is not served by any registry).
// Answer of MKSearch.reverseGeocode: type 1 marks a reverse-geocode result.
package com.baidu.mapapi.search;

public class MKAddrInfo {
	public int type;
	public MKGeocoderAddressComponent addressComponents;
}
