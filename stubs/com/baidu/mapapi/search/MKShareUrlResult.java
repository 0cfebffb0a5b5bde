// Stand-in for the Baidu search SDK's MKShareUrlResult (the SDK is not served by any registry).
// Only a parameter type of MKSearchListener; the stand-in search makes no share URL searches.
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
