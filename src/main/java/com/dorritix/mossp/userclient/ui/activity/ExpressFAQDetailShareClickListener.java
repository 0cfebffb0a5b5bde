/*
 * Dispatches share-dialog clicks by view id. Each share button dismisses the dialog, logs the
 * choice through MobclickAgent and uploadDeviceEvent, then shares through the activity's
 * shareHelper or, for SMS, opens a messaging app with preset text. A click on the area outside the
 * share box only dismisses the dialog, and any other id does nothing. The activity's shareDialog,
 * and shareHelper for the share buttons, must be set before a click arrives.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.umeng.analytics.MobclickAgent;

/**
 * 快递FAQ详情界面分享点击监听器
 * 
 */
class ExpressFAQDetailShareClickListener implements View.OnClickListener {
	final ExpressFAQDetailActivity activity;

	ExpressFAQDetailShareClickListener(ExpressFAQDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 分享dialog的相关点击事件
		switch (v.getId()) {
		case R.id.btn_share_wx_friend: // 微信好友
			// 关闭dialog
			activity.shareDialog.dismiss();
			// 进行分享:分享给的方式为微信好友
			MobclickAgent.onEvent(activity, UserClientActions.shareWxFriend);
			MainApplication.uploadDeviceEvent(TrackingEvents.shareWeixin);
			// The friends case and the moments case below differ only in the first argument, 0
			// here and 1 there.
			activity.shareHelper.shareToWeixin(0, 1, null, null, null);
			break;
		case R.id.btn_share_wx_circleOfFriends:// 微信朋友圈
			// 关闭dialog
			activity.shareDialog.dismiss();
			// 进行分享:分享给的方式为微信朋友圈
			MobclickAgent.onEvent(activity, UserClientActions.shareWxCircle);
			MainApplication.uploadDeviceEvent(TrackingEvents.sharePyq);
			activity.shareHelper.shareToWeixin(1, 1, null, null, null);
			break;
		case R.id.btn_share_sina: // 新浪微博
			// 关闭dialog
			activity.shareDialog.dismiss();
			// 进行分享:新浪微博
			MobclickAgent.onEvent(activity, UserClientActions.shareSina);
			MainApplication.uploadDeviceEvent(TrackingEvents.shareWeibo);
			// Weibo sharing is handed the activity itself, unlike the Weixin calls.
			activity.shareHelper.shareToWeibo(activity);
			break;
		case R.id.btn_share_sms:// 分享到短信
			// 关闭dialog
			activity.shareDialog.dismiss();
			// 进行分享:分享给的方式为短信，分享形式为内容
			MobclickAgent.onEvent(activity, UserClientActions.shareSms);
			MainApplication.uploadDeviceEvent(TrackingEvents.shareSms);
			// "smsto:" with no number leaves choosing the recipient to the user in the messaging
			// app.
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			// The message text comes from BusinessService.getConfigOrDefault with
			// shareIdAContentKey and the share_content string resource as its arguments.
			intent.putExtra(
					"sms_body",
					BusinessService
							.getConfigOrDefault(
									PreferenceKeys.shareIdAContentKey,
									activity.getResources().getString(
											R.string.share_content)));
			activity.startActivity(intent);
			break;
		// Clicks on the surrounding layout close the dialog without sharing or logging anything.
		case R.id.linearlayout_express_share:// 点击分享框以外区域
			// 关闭dialog
			activity.shareDialog.dismiss();
			break;
		// Ids not listed above fall through with no effect.
		default:
		}
	}

}
