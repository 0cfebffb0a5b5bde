/*
 * Requests a phone authentication code through AltUploadTarget.applyPhoneNumAuthCode on a
 * background thread. The outcome goes to the handler: what 1 on true, and what 2 on false or when
 * no AltUploadTarget was given. On the failure message, arg1 holds the reply's retCode whenever a
 * reply value came back.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.NewPhoneAuthCodeHolder;

import com.dorritix.mossp.userclient.session.AltUploadTarget;

public class ExpressOrderTask extends AsyncTask<String, Integer, Boolean> {
	private String phoneNumber;
	private NewPhoneAuthCodeHolder authCodeReply = new NewPhoneAuthCodeHolder();
	private AltUploadTarget apiService;
	private Handler handler;

	public ExpressOrderTask(Handler handler, AltUploadTarget apiService) {
		this.apiService = apiService;
		this.handler = handler;

	}

	public NewPhoneAuthCodeHolder getAuthCodeReply() {
		return authCodeReply;
	}

	/**
	 * Set phoneNumber before execute. authCodeReply receives the applyPhoneNumAuthCode output, which is read through
	 * getAuthCodeReply.
	 */
	protected Boolean runInBackground(String... params) {
		if (apiService != null) {
			return apiService.applyPhoneNumAuthCode(phoneNumber, authCodeReply);
		} else {
			return false;
		}
	}

	protected void sendResultMessage(Boolean result) {
		if (result) {
			Message msgSuc = handler.obtainMessage();
			msgSuc.what = 1;
			handler.sendMessage(msgSuc);
		} else {
			Message msgFail = handler.obtainMessage();
			msgFail.what = 2;
			// When value is null, arg1 stays at 0 from obtainMessage, so the handler can't tell
			// that case from a retCode of 0.
			if (authCodeReply.value != null) {
				msgFail.arg1 = authCodeReply.value.retCode;
			}
			handler.sendMessage(msgFail);
		}
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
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
