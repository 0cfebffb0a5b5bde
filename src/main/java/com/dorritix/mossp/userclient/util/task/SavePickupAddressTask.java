package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.deal.ice.UserActionHolder;
import app.deal.ice.UserActionRequest;

import com.dorritix.mossp.userclient.session.BusinessSession;
import com.dorritix.mossp.userclient.util.PrefsUtil;

public class SavePickupAddressTask extends AsyncTask<String, Integer, Boolean> {

	private UserActionHolder addressRequest = new UserActionHolder();
	private BusinessSession session = null;
	public UserActionRequest pickupInfo = new UserActionRequest();

	public SavePickupAddressTask(BusinessSession session) {
		this.session = session;
	}

	/**
	 * Always returns false, whatever updateUserAction does. Nothing is sent without a session and a
	 * stored user id, and with no onPostExecute no message reaches the caller.
	 */
	protected Boolean runInBackground(String... params) {
		if (session != null
				&& !TextUtils.isEmpty(PrefsUtil.getUserId())) {
			session
					.updateUserAction(pickupInfo, addressRequest);
		}
		return false;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}
}
