/*
 * Run 500 ms after code 106 and shows the no-data view in its network-error form on the handler's
 * activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

/**
 * 加载失败时，延迟显示网络异常时的无数据视图
 * 
 */
class RetryLoadRunnable implements Runnable {
	// Runnable的run方法通过Handler的引用来获取Activity进行操作
	final ExpressQueryHandler handler;

	RetryLoadRunnable(ExpressQueryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		this.handler.activity.updateNoDataView(true);
	}
}
