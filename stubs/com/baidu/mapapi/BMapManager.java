// Stand-in for the Baidu map SDK's BMapManager (the SDK is not served by any registry).
// It only remembers whether the map engine was initialised and started; nothing is loaded.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final Context context;
	private String key;
	private boolean started;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key) {
		this.key = key;
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}
}
