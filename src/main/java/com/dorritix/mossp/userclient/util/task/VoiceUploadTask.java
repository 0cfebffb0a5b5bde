/*
 * Uploads a file as a resource through BusinessSession.uploadResource on a background thread,
 * using the userId, resourceKind and filePath set through the setters. The string output lands in
 * resultHolder. On true the handler gets what 38, with obj set to a new String of that output. On
 * false, or when there is no session, it gets what 39 with no obj.
 */
package com.dorritix.mossp.userclient.util.task;

import Ice.StringHolder;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.ResourceKind;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class VoiceUploadTask extends AsyncTask<String, Integer, Boolean> {
	private String userId;
	private ResourceKind resourceKind;
	private String filePath;
	private BusinessSession session = null;
	private Handler handler = null;
	private StringHolder resultHolder = new StringHolder();

	public VoiceUploadTask(Handler handler, BusinessSession session) {
		this.session = session;
		this.handler = handler;
	}

	/**
	 * userId, resourceKind and filePath must be set before execute, and params are ignored. resultHolder
	 * receives the uploadResource output.
	 */
	protected Boolean runInBackground(String... params) {
		if (session != null) {
			return session.uploadResource(userId, resourceKind, filePath, resultHolder);
		} else {
			return false;
		}
	}

	public String getResult() {
		return resultHolder.value;
	}

	public void setResourceKind(ResourceKind resourceKind) {
		this.resourceKind = resourceKind;
	}

	protected void sendResultMessage(Boolean result) {
		if (result) {
			Message msgSuc = handler.obtainMessage();
			// Copies the resultHolder string into obj, so the handler can read the upload output
			// from the message alone.
			msgSuc.obj = new String(getResult());
			msgSuc.what = 38;
			handler.sendMessage(msgSuc);
		} else {
			Message msgFail = handler.obtainMessage();
			msgFail.what = 39;
			handler.sendMessage(msgFail);
		}
		// The base AsyncTask onPostExecute has an empty body, so this call does nothing.
		super.onPostExecute(result);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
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
