/*
 * Submits a deal comment through BusinessSession.commentDeal on a background thread. It posts what
 * 28 to the handler on true, and 29 on false or when there is no session; neither message carries
 * data.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.CommentDealArgs;
import app.deal.ice.ValueHolder;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class ExpressRecordTask extends
		AsyncTask<String, Integer, Boolean> {

	/**
	 * reply gets the commentDeal output but is private with no getter.
	 */
	private ValueHolder reply = new ValueHolder();
	private BusinessSession session = null;
	private Handler handler = null;

	/**
	 * Each task creates its own CommentDealArgs, and an AsyncTask can be executed only once, so a
	 * new comment needs a new task.
	 */
	public CommentDealArgs comment = new CommentDealArgs();

	public ExpressRecordTask(Handler handler, BusinessSession session) {
		this.handler = handler;
		this.session = session;
	}

	/**
	 * Sends userId, dealId, serviceScore, creditScore and content from comment, so fill it before
	 * execute. Params are ignored.
	 */
	protected Boolean runInBackground(String... params) {
		if (session != null) {
			return session.commentDeal(comment.userId,
					comment.dealId, comment.serviceScore, comment.creditScore,
					comment.content, reply);
		} else {
			return false;
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}

	protected void sendResultMessage(Boolean result) {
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
