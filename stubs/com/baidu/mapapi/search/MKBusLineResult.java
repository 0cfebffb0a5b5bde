// Stand-in for the Baidu search SDK's MKBusLineResult (the SDK is not served by any registry).
// Only a parameter type of MKSearchListener; the stand-in search makes no bus line searches.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
