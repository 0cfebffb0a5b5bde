/*
 * Calls BusinessSession.userCancelCompete on a background thread, passing name, title and count
 * from the public cancelRequest plus an IntValueHolder reply. It then posts to the handler: what
 * 26 on true, and 27 on false or when no session was given. Neither message carries obj or
 * arguments.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.Annotation;
import app.deal.ice.IntValueHolder;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class ExpressDetailTask extends AsyncTask<String, Integer, Boolean> {

	/**
	 * No accessor exposes reply, so the handler messages are the only result the caller gets.
	 */
	private IntValueHolder reply = new IntValueHolder();
	private BusinessSession session = null;
	private Handler handler = null;

	public Annotation cancelRequest = new Annotation();

	public ExpressDetailTask(Handler handler, BusinessSession session) {
		this.handler = handler;
		this.session = session;
	}

	/**
	 * Reads name, title and count from cancelRequest, so fill it before execute. Params are
	 * ignored and reply is passed as the output holder.
	 */
	protected Boolean runInBackground(String... params) {
		// A null session skips the remote call entirely and still ends in message 27.
		if (session != null) {
			return session.userCancelCompete(
					cancelRequest.name, cancelRequest.title,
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
