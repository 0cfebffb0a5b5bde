// Stand-in for the Baidu search SDK's MKTransitRouteResult (the SDK is not served by any registry).
// Only a parameter type of MKSearchListener; the stand-in search makes no transit route searches.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
