/*
 * Handles taps on the lottery share panel. Each share button dismisses the activity's
 * loadingDialog3, logs a Umeng analytics event, then shares through QQ or the activity's wxHelper
 * to WeChat friends, WeChat moments or Weibo. A tap on the panel's own layout only dismisses it,
 * and unmatched ids do nothing.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.umeng.analytics.MobclickAgent;

class SweepstakeShareClickListener implements OnClickListener {
	final SweepstakeActivity activity;
	
	/* package */SweepstakeShareClickListener(SweepstakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// 短信分享
		case R.id.btn_sweepstake_share_sms:
			activity.loadingDialog3.dismiss();
			MobclickAgent.onEvent(activity, UserClientActions.tzsjrQq);
			activity.shareLotteryToQQ();
			break;
		// 朋友圈分享
		case R.id.btn_sweepstake_share_wx_circleOfFriends:
			activity.loadingDialog3.dismiss();
			MobclickAgent.onEvent(activity, UserClientActions.sharePyq);
			// The first argument is 1 here for the moments button and 0 in the friend branch
			// below; the other arguments are the same.
			activity.wxHelper.shareToWeixin(1, 2, null, null, activity.prizeShareText);
			break;
		// 微信好友分享
		case R.id.btn_sweepstake_share_wx_friend:
			activity.loadingDialog3.dismiss();
			MobclickAgent.onEvent(activity, UserClientActions.shareWeixin);
			activity.wxHelper.shareToWeixin(0, 2, null, null, activity.prizeShareText);
			break;
		// 微博分享
		case R.id.btn_sweepstake_share_sina:
			activity.loadingDialog3.dismiss();
			MobclickAgent.onEvent(activity, UserClientActions.shareWeibo);
			activity.wxHelper.shareToWeibo(activity);
			break;
		// 关闭分享面板
		case R.id.linearlayout_express_sweepstake_share:
			activity.loadingDialog3.dismiss();
			break;

		}
	}
	
}
