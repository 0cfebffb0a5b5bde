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

	private String phoneNumber;
	private String authCode;
	private String referrer;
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
	 * Execute params are ignored, so set phoneNumber to referrer before execute. result is passed as the
	 * output holder; read it through getResult after what 5.
	 */
	protected Boolean runInBackground(String... params) {
		if (caller != null) {
			return caller.userAccountInitV1(phoneNumber, referrer, authCode, result);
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

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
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
