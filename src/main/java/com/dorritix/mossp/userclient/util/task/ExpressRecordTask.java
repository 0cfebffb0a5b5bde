package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.CommentDealArgs;
import app.deal.ice.ValueHolder;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class ExpressRecordTask extends
		AsyncTask<String, Integer, Boolean> {

	private ValueHolder expressRequest = new ValueHolder();
	private BusinessSession callTask = null;
	private Handler handler = null;

	public CommentDealArgs expressDetail = new CommentDealArgs();

	public ExpressRecordTask(Handler handler, BusinessSession callTask) {
		this.handler = handler;
		this.callTask = callTask;
	}

	/**
	 * Sends userId, dealId, serviceScore, creditScore and content from expressDetail, so fill it before
	 * execute. Params are ignored.
	 */
	protected Boolean runInBackground(String... params) {
		if (callTask != null) {
			return callTask.commentDeal(expressDetail.userId,
					expressDetail.dealId, expressDetail.serviceScore, expressDetail.creditScore,
					expressDetail.content, expressRequest);
		} else {
			return false;
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}

	protected void sendResultMessage(Boolean result) {
		// Sends what 28 on success and 29 on failure, with no data attached.
		if (result) {
			Message msg = handler.obtainMessage();
			msg.what = 28;
			handler.sendMessage(msg);
		} else {
			Message msg = handler.obtainMessage();
			msg.what = 29;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		sendResultMessage(result);
	}
}
