/*
 * Run 500 ms after code 101 and shows the fetched tracking list. If the list is empty, it shows
 * the no-data view instead. Otherwise it saves the stored express record first, then refreshes the
 * list view.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.TransactionInfo;
import com.dorritix.mossp.userclient.util.PrefsUtil;

/**
 * 延迟显示查询结果
 * 
 */
class ShowResultRunnable implements Runnable {
	// Runnable的run方法通过Handler的引用来获取Activity进行操作
	final ExpressQueryHandler handler;

	ShowResultRunnable(ExpressQueryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// 查询结果已经获取，更新界面显示
		if (this.handler.activity.trackList.size() > 0) {
			// 更新数据库记录
			ExpressDatabase db = new ExpressDatabase(
					MainApplication.getInstance(), false);
			// Status stays 0 unless the first track entry, treated as the latest, has signed flag
			// "1".
			int status = 0;
			if ("1".equals(((TransactionInfo) this.handler.activity.trackList.get(0)).getSignedFlag())) {
				status = 1;
				// 签收后，重置提醒设置
				if (PrefsUtil.getSignInReminder() != 1) {
					PrefsUtil.setSignInReminder(0);
				}
			}
			// The record for queryId gets the first entry's context text, the status and the
			// number of entries, for example 5 entries saves a count of 5.
			db.updateExpressStatus(
					this.handler.activity.queryId,
					((TransactionInfo) this.handler.activity.trackList.get(0)).getContext(),
					status, this.handler.activity.trackList.size());
			db.close();
			this.handler.activity.trackListView.setVisibility(View.VISIBLE);
			this.handler.activity.trackAdapter.notifyDataSetChanged();
			this.handler.activity.scorePromptEnabled = true;
		} else {
			// 没有查询记录，显示无数据视图
			this.handler.activity.updateNoDataView(false);
		}
	}
}
