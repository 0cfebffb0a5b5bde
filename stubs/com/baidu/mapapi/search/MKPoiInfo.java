// Stand-in for the Baidu search SDK's MKPoiInfo (the SDK is not served by any registry).
// One place found by MKSearch: name, address, position; ePoiType 0 is an ordinary place.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String name;
	public String address;
	public GeoPoint pt;
	public int ePoiType;
}
