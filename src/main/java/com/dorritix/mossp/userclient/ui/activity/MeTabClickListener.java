/*
 * Handles clicks in MeTabActivity's share dialog. Each share target first dismisses the dialog,
 * then logs its own analytics event through MobclickAgent, then hands off: WeChat friend and
 * Moments go to shareHelper.shareToWeixin, Weibo goes to shareToWeibo, and SMS opens the system
 * composer. A tap on the dialog's outer layout only dismisses it.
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

class MeTabClickListener implements View.OnClickListener {
	final MeTabActivity activity;

	MeTabClickListener(MeTabActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.linearlayout_express_share:
				activity.dismissShareDialog();
				break;
			case R.id.btn_share_wx_friend:
				activity.dismissShareDialog();

				MobclickAgent.onEvent(activity,
						UserClientActions.shareWeixin);

				// This differs from the Moments case only in the first argument, 0 here and 1
				// there.
				activity.shareHelper.shareToWeixin(0, 1, null, null, null);
				break;
			case R.id.btn_share_sina:
				activity.dismissShareDialog();

				MobclickAgent.onEvent(activity,
						UserClientActions.shareWeibo);
				activity.shareHelper.shareToWeibo(activity);
				break;
			case R.id.btn_share_wx_circleOfFriends:
				activity.dismissShareDialog();

				MobclickAgent.onEvent(activity, UserClientActions.sharePyq);
				activity.shareHelper.shareToWeixin(1, 1, null, null, null);
				break;
			case R.id.btn_share_sms:
				activity.dismissShareDialog();

				MobclickAgent.onEvent(activity, UserClientActions.shareSms);
				// An smsto: URI with no number opens the composer without a recipient, so the user
				// picks one.
				Uri smsToUri = Uri.parse("smsto:");
				Intent smsSendIntent = new Intent(Intent.ACTION_SENDTO,
						smsToUri);
				// The message body is taken from configuration under shareIdAContentKey, and falls
				// back to the share_content string resource when that value is not set.
				String content = BusinessService
						.getConfigOrDefault(
								PreferenceKeys.shareIdAContentKey,
								activity
										.getResources()
										.getString(
												R.string.share_content));
				smsSendIntent.putExtra("sms_body", content);
				activity.startActivity(smsSendIntent);
				break;
			default:
				break;
		}
	}

}
