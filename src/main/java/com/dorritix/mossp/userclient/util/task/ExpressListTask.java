package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.CourierInfoData;
import app.deal.ice.UserIdHolder;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class ExpressListTask extends AsyncTask<String, Integer, Boolean> {

	private UserIdHolder expressRequest = new UserIdHolder();
	private BusinessSession callTask = null;
	private Handler handler = null;

	public CourierInfoData expressDetail = new CourierInfoData();

	public ExpressListTask(Handler handler, BusinessSession callTask) {
		this.handler = handler;
		this.callTask = callTask;
	}

	/**
	 * Sends courierName, courierPhone, courierStatus and courierRegion from expressDetail to
	 * complainDeal, so fill it before execute. Params are ignored.
	 */
	protected Boolean runInBackground(String... params) {
		if (callTask != null) {
			return callTask.complainDeal(
					expressDetail.courierName,
					expressDetail.courierPhone,
					expressDetail.courierStatus,
					expressDetail.courierRegion, expressRequest);
		} else {
			return false;
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}

	protected void sendResultMessage(Boolean result) {
		// Sends what 30 on success and 31 on failure, with no data attached.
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
