/*
 * Uploads device information on an AsyncTask background thread through uploadDeviceInfoV1, passing
 * the public deviceInfo and the deviceInfoReply holder. Afterwards it posts an empty message to
 * the handler: what 77 when the call returns true, and 78 when it returns false or no
 * AltUploadTarget was given.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;

import app.deal.ice.DeviceInfoHolder;
import app.deal.ice.DeviceInfoRequest;

import com.dorritix.mossp.userclient.session.AltUploadTarget;

public class CourierInfoTask extends AsyncTask<String, Integer, Boolean> {

	DeviceInfoHolder deviceInfoReply = new DeviceInfoHolder();
	private AltUploadTarget apiService = null;
	private Handler handler = null;

	/**
	 * Public so the caller can fill or read it. It and deviceInfoReply are both handed to
	 * uploadDeviceInfoV1.
	 */
	public DeviceInfoRequest deviceInfo = new DeviceInfoRequest();

	public CourierInfoTask(AltUploadTarget apiService, Handler handler) {
		this.apiService = apiService;
		this.handler = handler;

	}

	protected Boolean runInBackground(String... params) {
		if (apiService != null) {
			return apiService.uploadDeviceInfoV1(deviceInfo, deviceInfoReply);
		} else {
			return false;
		}
	}

	protected void sendResultMessage(Boolean result) {
		if (result) {
			handler.sendEmptyMessage(77);
		} else {
			handler.sendEmptyMessage(78);
		}
		// The base AsyncTask onPostExecute has an empty body, so this call has no effect.
		super.onPostExecute(result);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		sendResultMessage(result);
	}

}
