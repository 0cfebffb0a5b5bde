package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;

import com.dorritix.mossp.userclient.session.AltUploadTarget;
import com.dorritix.mossp.userclient.session.BusinessSession;

public class QueryStatusTask extends AsyncTask<String, Integer, Boolean> {
	private String key1 = null;
	private String key2 = null;
	private AltUploadTarget apiService = null;
	private BusinessSession callTask = null;

	public QueryStatusTask(String key1, String key2, BusinessSession callTask) {
		super();
		this.key1 = key1;
		this.key2 = key2;
		this.callTask = callTask;
	}

	public QueryStatusTask(String key1, String key2, AltUploadTarget apiService) {
		super();
		this.key1 = key1;
		this.key2 = key2;
		this.apiService = apiService;
	}

	/**
	 * Each constructor sets only one target, so the call goes to whichever was passed in; a null
	 * target makes the task return false. Params are ignored and there is no onPostExecute.
	 */
	protected Boolean runInBackground(String... params) {
		if (apiService != null) {
			return apiService.uploadDeviceEvent(key1, key2);
		} else if (callTask != null) {
			return callTask.uploadDeviceEvent(key1, key2);
		} else {
			return false;
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}
}
