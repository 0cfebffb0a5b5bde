package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.Annotation;
import app.deal.ice.IntValueHolder;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class ExpressDetailTask extends AsyncTask<String, Integer, Boolean> {

	private IntValueHolder expressRequest = new IntValueHolder();
	private BusinessSession callTask = null;
	private Handler handler = null;

	public Annotation expressDetail = new Annotation();

	public ExpressDetailTask(Handler handler, BusinessSession callTask) {
		this.handler = handler;
		this.callTask = callTask;
	}

	/**
	 * Reads name, title and count from expressDetail, so fill it before execute. Params are
	 * ignored and expressRequest is passed as the output holder.
	 */
	protected Boolean runInBackground(String... params) {
		if (callTask != null) {
			return callTask.userCancelCompete(
					expressDetail.name, expressDetail.title,
					expressDetail.count, expressRequest);
		} else {
			return false;
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}

	protected void sendResultMessage(Boolean result) {
		// Sends what 26 on success and 27 on failure; neither message carries data.
		if (result) {
			Message msg = handler.obtainMessage();
			msg.what = 26;
			handler.sendMessage(msg);
		} else {
			Message msg = handler.obtainMessage();
			msg.what = 27;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		sendResultMessage(result);
	}
}
