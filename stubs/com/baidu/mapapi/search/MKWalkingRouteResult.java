// Stand-in for the Baidu search SDK's MKWalkingRouteResult (the SDK is not served by any registry).
// Only a parameter type of MKSearchListener; the stand-in search makes no walking route searches.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
}
