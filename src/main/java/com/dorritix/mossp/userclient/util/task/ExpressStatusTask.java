/*
 * Runs BusinessSession.userCancelDeal off the UI thread with key, label and count from the public
 * cancelRequest. It then posts what 24 to the handler on true, and 25 on false or when there is no
 * session.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.IntValueAltHolder;
import app.deal.ice.NamedCount;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class ExpressStatusTask extends AsyncTask<String, Integer, Boolean> {

	private IntValueAltHolder reply = new IntValueAltHolder();
	private BusinessSession session = null;
	private Handler handler = null;

	/**
	 * This field has the same name as in ExpressDetailTask, but it is a NamedCount rather than an
	 * Annotation, and it feeds userCancelDeal rather than userCancelCompete.
	 */
	public NamedCount cancelRequest = new NamedCount();

	public ExpressStatusTask(Handler handler, BusinessSession session) {
		this.handler = handler;
		this.session = session;
	}

	/**
	 * Reads key, label and count from cancelRequest, so fill it before execute. Params are ignored
	 * and reply is passed as the output holder.
	 */
	protected Boolean runInBackground(String... params) {
		// Without a session no call is made and the result is false, which gives message 25.
		if (session != null) {
			return session.userCancelDeal(
					cancelRequest.key, cancelRequest.label,
					cancelRequest.count, reply);
		} else {
			return false;
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}

	protected void sendResultMessage(Boolean result) {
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
