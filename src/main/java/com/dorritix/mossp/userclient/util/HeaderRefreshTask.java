/*
 * Animates a pulled-down RefreshableView header back to a top margin of 0 and then fires the
 * refresh callback. Margins are computed off the UI thread and applied in onProgressUpdate.
 */
package com.dorritix.mossp.userclient.util;

import android.os.AsyncTask;

/**
 * 当列表被下拉的时候进行异步任务的处理
 */
class HeaderRefreshTask extends AsyncTask<Void, Integer, Void> {

	final RefreshableView refreshableView;

	HeaderRefreshTask(RefreshableView refreshableView) {
		this.refreshableView = refreshableView;
	}

	@Override
	protected Void doInBackground(Void... params) {
		int topMargin = refreshableView.headerLayoutParams.topMargin;
		// The margin moves 20 px every 10 ms. From 65 it shows 45, 25 and 5, then clamps to 0.
		while (true) {
			topMargin = topMargin - 20;
			if (topMargin <= 0) {
				topMargin = 0;
				break;
			}
			publishProgress(topMargin);
			refreshableView.sleepQuietly(10);
		}
		// The state is set before the final publishProgress(0), so updateHeader sees 2 when the
		// header lands. onRefresh then runs on the background thread.
		refreshableView.refreshState = 2;
		publishProgress(0);
		if (refreshableView.refreshListener != null) {
			refreshableView.refreshListener.onRefresh();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		refreshableView.updateHeader();
		refreshableView.headerLayoutParams.topMargin = values[0];
		refreshableView.header.setLayoutParams(refreshableView.headerLayoutParams);
	}
}
