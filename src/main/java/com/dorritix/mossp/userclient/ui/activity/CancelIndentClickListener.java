package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.session.BusinessSession;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.task.ExpressStatusTask;

/**
 * 取消订单点击事件：手动取消订单
 * 
 */
class CancelIndentClickListener implements DialogInterface.OnClickListener {
	final WaitforCompeteActivity activity;

	/**
	 * 构造方法
	 *
	 * @param activity
	 */
	CancelIndentClickListener(WaitforCompeteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		/** 请求取消本次交易 */
		dialog.dismiss();
		// Activity time is refreshed before the cancel request is built.
		MainApplication.lastActiveTime = System.currentTimeMillis();
		activity.cancelBeforeResendTask = new ExpressStatusTask(activity.handler, MainApplication.userSession);
		activity.cancelBeforeResendTask.cancelRequest.key = PrefsUtil.getUserId();
		// The cancel request carries the user id from prefs, transactionId from
		// BusinessSession.currentDealId and status 99. It runs on a new ExpressStatusTask each time.
		activity.cancelBeforeResendTask.cancelRequest.label = BusinessSession.currentDealId;
		activity.cancelBeforeResendTask.cancelRequest.count = 99;
		activity.showLoadingDialog(activity.getString(R.string.text_cancelindext));
		activity.cancelBeforeResendTask.execute("");
	}
}
