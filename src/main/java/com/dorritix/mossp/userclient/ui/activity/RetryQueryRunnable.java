/*
 * Posted by the handler for code 93 when needReload is set; it shows the network-error no-data
 * view.
 */
package com.dorritix.mossp.userclient.ui.activity;

/**
 * 延迟显示网络异常时的无数据视图
 * 
 */
class RetryQueryRunnable implements Runnable {
	// Runnable的run方法通过Handler的引用来获取Activity进行操作
	final ExpressQueryHandler handler;

	RetryQueryRunnable(ExpressQueryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		this.handler.activity.updateNoDataView(true);
	}
}
