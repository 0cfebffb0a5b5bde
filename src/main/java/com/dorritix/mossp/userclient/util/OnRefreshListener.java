/*
 * HeaderRefreshTask calls this on its background thread once the header reaches the top.
 */
package com.dorritix.mossp.userclient.util;

/**
 * 刷新事件接口
 */
public interface OnRefreshListener {
	public void onRefresh();
}
