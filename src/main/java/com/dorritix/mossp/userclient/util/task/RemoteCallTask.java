package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.AccountInitHolder;

import com.dorritix.mossp.userclient.session.AltUploadTarget;

/**
 * Runs userAccountInitV1 off the UI thread and reports to handler with what 5 on true and 6 on false.
 */
public class RemoteCallTask extends AsyncTask<String, Integer, Boolean> {

	private String key1;
	private String key2;
	private String key3;
	private Handler handler;
	private AccountInitHolder result = new AccountInitHolder();
	private AltUploadTarget caller = null;

	public RemoteCallTask(Handler handler, AltUploadTarget caller) {
		this.caller = caller;
		this.handler = handler;
	}

	public AccountInitHolder getResult() {
		return result;
	}

	/**
	 * Execute params are ignored, so set key1 to key3 before execute. result is passed as the
	 * output holder; read it through getResult after what 5.
	 */
	protected Boolean runInBackground(String... params) {
		if (caller != null) {
			return caller.userAccountInitV1(key1, key3, key2, result);
		} else {
			return false;
		}
	}

	protected void sendResultMessage(Boolean result) {
		if (result) {
			// handler must be non-null here, and this code runs on the UI thread.
			Message msg = handler.obtainMessage();
			msg.what = 5;
			handler.sendMessage(msg);
		} else {
			Message msg = handler.obtainMessage();
			msg.what = 6;
			handler.sendMessage(msg);
		}
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
	}

	public void setKey3(String key3) {
		this.key3 = key3;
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
