// Stand-in for the Baidu map SDK's Overlay (the SDK is not served by any registry).
// Base type of what MapView.getOverlays() holds; draws nothing.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
