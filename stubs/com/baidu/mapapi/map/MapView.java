// Stand-in for the Baidu map SDK's MapView (the SDK is not served by any registry).
// A plain View that draws no map: it keeps its overlays and a controller holding center and zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	// There is no map to draw; a refresh just invalidates the view.
	public void refresh() {
		invalidate();
	}
}
