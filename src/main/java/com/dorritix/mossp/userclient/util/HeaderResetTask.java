/*
 * Slides the RefreshableView header up from its current top margin to hiddenTopMargin in 20 px
 * steps every 10 ms, then sets refreshState to 3 on the UI thread.
 */
package com.dorritix.mossp.userclient.util;

import android.os.AsyncTask;

class HeaderResetTask extends AsyncTask<Void, Integer, Integer> {

	final RefreshableView refreshableView;

	HeaderResetTask(RefreshableView refreshableView) {
		this.refreshableView = refreshableView;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		int margin = refreshableView.headerLayoutParams.topMargin;
		while (true) {
			margin = margin - 20;
			// The value returned is always hiddenTopMargin, never the overshoot. From 0 with a
			// hidden margin of -50 it shows -20 and -40, then returns -50. A start within 20 px of
			// the hidden margin returns at once with no progress updates.
			if (margin <= refreshableView.hiddenTopMargin) {
				return refreshableView.hiddenTopMargin;
			}
			publishProgress(margin);
			refreshableView.sleepQuietly(10);
		}
	}

	@Override
	protected void onPostExecute(Integer topMargin) {
		refreshableView.headerLayoutParams.topMargin = topMargin;
		refreshableView.header.setLayoutParams(refreshableView.headerLayoutParams);
		refreshableView.refreshState = 3;
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		refreshableView.headerLayoutParams.topMargin = topMargin[0];
		refreshableView.header.setLayoutParams(refreshableView.headerLayoutParams);
	}

}
