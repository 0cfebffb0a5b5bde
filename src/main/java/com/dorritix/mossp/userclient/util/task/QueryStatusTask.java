/*
 * Uploads one device event, made of an id string and an event name, on a background thread. It
 * goes through either an AltUploadTarget or a BusinessSession, depending on which constructor was
 * used. There is no onPostExecute, so callers get no report of success or failure.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;

import com.dorritix.mossp.userclient.session.AltUploadTarget;
import com.dorritix.mossp.userclient.session.BusinessSession;

public class QueryStatusTask extends AsyncTask<String, Integer, Boolean> {
	private String userOrDeviceId = null;
	private String event = null;
	private AltUploadTarget apiService = null;
	private BusinessSession session = null;

	public QueryStatusTask(String userOrDeviceId, String event, BusinessSession session) {
		super();
		this.userOrDeviceId = userOrDeviceId;
		this.event = event;
		this.session = session;
	}

	public QueryStatusTask(String userOrDeviceId, String event, AltUploadTarget apiService) {
		super();
		this.userOrDeviceId = userOrDeviceId;
		this.event = event;
		this.apiService = apiService;
	}

	protected Boolean runInBackground(String... params) {
		// apiService is checked first. With neither target set, the task returns false and uploads
		// nothing.
		if (apiService != null) {
			return apiService.uploadDeviceEvent(userOrDeviceId, event);
		} else if (session != null) {
			return session.uploadDeviceEvent(userOrDeviceId, event);
		} else {
			return false;
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}
}
