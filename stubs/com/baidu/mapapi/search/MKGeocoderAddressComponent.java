// Stand-in for the Baidu search SDK's address components (the SDK is not served by any registry).
// The administrative parts of an address found by MKSearch.reverseGeocode.
package com.baidu.mapapi.search;

public class MKGeocoderAddressComponent {
	public String province;
	public String city;
	public String district;
}
