/*
 * Looks up courier info through BusinessSession.getCourierInfo on a background thread and reports
 * to the handler once done. On true the message has what 16, with obj set to a new String holding
 * courierDetail.second. On false, or when there is no session, it has what 17 and no obj.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.DetailedRecordHolder;
import app.deal.ice.StringPairMessage;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class CourierTask extends AsyncTask<String, Integer, Boolean> {

	/**
	 * reply has no getter, so the getCourierInfo output stays inside the task.
	 */
	private DetailedRecordHolder reply = new DetailedRecordHolder();
	private BusinessSession session = null;
	private Handler handler = null;

	public StringPairMessage courierDetail = new StringPairMessage();

	public CourierTask(Handler handler, BusinessSession session) {
		this.handler = handler;
		this.session = session;
	}

	/**
	 * Reads first and second from courierDetail, so fill it before execute. reply is
	 * passed as the output holder.
	 */
	protected Boolean runInBackground(String... params) {
		if (session != null) {
			return session.getCourierInfo(
					courierDetail.first, courierDetail.second,
					reply);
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
			// obj repeats the second value that was sent. For example, a second of "a1" reaches
			// the handler as obj "a1" with what 16.
			msg.obj = new String(courierDetail.second);
			msg.what = 16;
			handler.sendMessage(msg);
		} else {
			Message msg = handler.obtainMessage();
			msg.what = 17;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		sendResultMessage(result);
	}
}
