/*
 * Dispatches clicks in the share dialog by view id: each share button closes the dialog, logs an
 * analytics event, then shares through shareHelper or an SMS intent; a click on the outer layout
 * only closes the dialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.umeng.analytics.MobclickAgent;

/**
 * Description: 快递分享监听
 * 
 */
class ExpressThankShareListener implements View.OnClickListener {

	final ExpressThankEvaluateActivity activity;

	ExpressThankShareListener(ExpressThankEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_share_sina:// 新浪微博分享
			activity.shareDialog.dismiss();

			MobclickAgent.onEvent(activity, UserClientActions.shareWeibo);

			activity.shareHelper.shareToWeibo(activity);
			break;

		case R.id.btn_share_wx_circleOfFriends:// 微信朋友圈分享
			activity.shareDialog.dismiss();

			MobclickAgent.onEvent(activity, UserClientActions.sharePyq);

			// The first argument is the only difference between the two WeChat cases: 1 here, 0
			// for the friend share below.
			activity.shareHelper.shareToWeixin(1, 1, null, null, null);
			break;

		case R.id.btn_share_wx_friend:// 微信好友分享
			activity.shareDialog.dismiss();

			MobclickAgent.onEvent(activity, UserClientActions.shareWeixin);

			activity.shareHelper.shareToWeixin(0, 1, null, null, null);
			break;

		case R.id.btn_share_sms:// 短信分享
			activity.shareDialog.dismiss();

			MobclickAgent.onEvent(activity, UserClientActions.shareSms);

			// The smsto: URI carries no recipient, so the SMS app opens with the body filled in
			// and the number left for the user.
			Uri smsToUri = Uri.parse("smsto:");
			Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
					smsToUri);
			// The body is the configured share text, then ">>", then the configured link; each
			// value comes from getConfigOrDefault with the matching resource string passed as its
			// default.
			intent.putExtra(
					"sms_body",
					BusinessService
							.getConfigOrDefault(
									PreferenceKeys.shareIdAContentKey,
									activity.getResources().getString(
											R.string.share_content))
							+ ">>"
							+ BusinessService
									.getConfigOrDefault(
											PreferenceKeys.shareIdALinkUrlKey,
											activity.getResources().getString(
													R.string.share_url)));
			activity.startActivity(intent);
			break;

		case R.id.linearlayout_express_share:// 点击外层layout,关闭分享框
			activity.shareDialog.dismiss();
			break;

		default:
			break;
		}
	}
}
