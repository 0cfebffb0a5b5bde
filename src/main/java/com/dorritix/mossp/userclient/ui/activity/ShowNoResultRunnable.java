/*
 * Run 500 ms after code 102 and shows the no-data view in its plain no-result form, not the
 * network-error form.
 */
package com.dorritix.mossp.userclient.ui.activity;

class ShowNoResultRunnable implements Runnable {
	// Runnable的run方法通过Handler的引用来获取Activity进行操作
	final ExpressQueryHandler handler;

	ShowNoResultRunnable(ExpressQueryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// 未获取到查询结果，显示无数据视图
		this.handler.activity.updateNoDataView(false);
	}
}
