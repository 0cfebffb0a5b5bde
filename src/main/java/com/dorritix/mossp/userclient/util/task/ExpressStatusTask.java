package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.IntValueAltHolder;
import app.deal.ice.NamedCount;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class ExpressStatusTask extends AsyncTask<String, Integer, Boolean> {

	private IntValueAltHolder expressRequest = new IntValueAltHolder();
	private BusinessSession callTask = null;
	private Handler handler = null;

	public NamedCount expressStatus = new NamedCount();

	public ExpressStatusTask(Handler handler, BusinessSession callTask) {
		this.handler = handler;
		this.callTask = callTask;
	}

	/**
	 * Reads key, label and count from expressStatus, so fill it before execute. Params are ignored
	 * and expressRequest is passed as the output holder.
	 */
	protected Boolean runInBackground(String... params) {
		if (callTask != null) {
			return callTask.userCancelDeal(
					expressStatus.key, expressStatus.label,
					expressStatus.count, expressRequest);
		} else {
			return false;
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}

	protected void sendResultMessage(Boolean result) {
		// Sends what 24 on success and 25 on failure; neither message carries data.
		if (result) {
			Message msg = handler.obtainMessage();
			msg.what = 24;
			handler.sendMessage(msg);
		} else {
			Message msg = handler.obtainMessage();
			msg.what = 25;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		sendResultMessage(result);
	}
}
