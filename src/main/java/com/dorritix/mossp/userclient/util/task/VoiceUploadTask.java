package com.dorritix.mossp.userclient.util.task;

import Ice.StringHolder;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.ResourceKind;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class VoiceUploadTask extends AsyncTask<String, Integer, Boolean> {
	private String key1;
	private ResourceKind voiceRequest;
	private String key2;
	private BusinessSession callTask = null;
	private Handler handler = null;
	private StringHolder resultHolder = new StringHolder();

	public VoiceUploadTask(Handler handler, BusinessSession callTask) {
		this.callTask = callTask;
		this.handler = handler;
	}

	/**
	 * key1, voiceRequest and key2 must be set before execute, and params are ignored. resultHolder
	 * receives the uploadResource output.
	 */
	protected Boolean runInBackground(String... params) {
		if (callTask != null) {
			return callTask.uploadResource(key1, voiceRequest, key2, resultHolder);
		} else {
			return false;
		}
	}

	public String getResult() {
		return resultHolder.value;
	}

	public void setVoiceRequest(ResourceKind voiceRequest) {
		this.voiceRequest = voiceRequest;
	}

	protected void sendResultMessage(Boolean result) {
		if (result) {
			Message msgSuc = handler.obtainMessage();
			// On success getResult must be non-null, or new String throws. Success is sent as what
			// 38; failure is what 39 with no obj.
			msgSuc.obj = new String(getResult());
			msgSuc.what = 38;
			handler.sendMessage(msgSuc);
		} else {
			Message msgFail = handler.obtainMessage();
			msgFail.what = 39;
			handler.sendMessage(msgFail);
		}
		super.onPostExecute(result);
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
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
