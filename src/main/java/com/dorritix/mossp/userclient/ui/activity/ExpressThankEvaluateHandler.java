/*
 * Handles the result of submitting a comment: success locks the comment box and both rating bars
 * and relabels the submit button, while failure only toasts; both close the progress dialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Description: 快递评价消息处理
 * 
 */
class ExpressThankEvaluateHandler extends Handler{

	final ExpressThankEvaluateActivity activity;

	ExpressThankEvaluateHandler(ExpressThankEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {

		switch (msg.what) {
		case 28:
			System.out.println("提交评论成功");
			activity.submitButton.setText("继续发快递");
			activity.isEvaluated = true;
			activity.commentEdit.setEnabled(false);
			// setIsIndicator(true) keeps the bars visible but stops the user changing the ratings
			// after submission.
			activity.serviceRatingBar.setIsIndicator(true);
			activity.creditRatingBar.setIsIndicator(true);
			activity.dismissProgressDialog();

			Toast.makeText(activity, "提交评论成功", Toast.LENGTH_SHORT).show();
			break;

		case 29:
			System.out.println("提交评论失败");
			Toast.makeText(activity, "提交评论失败,请稍后重试", Toast.LENGTH_SHORT).show();
			activity.dismissProgressDialog();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
