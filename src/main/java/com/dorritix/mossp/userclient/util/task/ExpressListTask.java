/*
 * Sends complaint details to BusinessSession.complainDeal off the UI thread. It posts what 30 to
 * the handler on true, and 31 on false or when there is no session; the messages carry only the
 * what code.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.CourierInfoData;
import app.deal.ice.UserIdHolder;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class ExpressListTask extends AsyncTask<String, Integer, Boolean> {

	/**
	 * reply receives the complainDeal output but has no getter, so callers see only success or
	 * failure.
	 */
	private UserIdHolder reply = new UserIdHolder();
	private BusinessSession session = null;
	private Handler handler = null;

	/**
	 * Public so the caller can set its four courier fields before execute; doInBackground then
	 * reads them on the worker thread.
	 */
	public CourierInfoData complaint = new CourierInfoData();

	public ExpressListTask(Handler handler, BusinessSession session) {
		this.handler = handler;
		this.session = session;
	}

	/**
	 * Sends courierName, courierPhone, courierStatus and courierRegion from complaint to
	 * complainDeal, so fill it before execute. Params are ignored.
	 */
	protected Boolean runInBackground(String... params) {
		if (session != null) {
			return session.complainDeal(
					complaint.courierName,
					complaint.courierPhone,
					complaint.courierStatus,
					complaint.courierRegion, reply);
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
			msg.what = 30;
			handler.sendMessage(msg);
		} else {
			Message msg = handler.obtainMessage();
			msg.what = 31;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		sendResultMessage(result);
	}
}
