/*
 * Handles taps in the FAQ detail activity's share dialog and picks the action from the clicked
 * view's id. Each of the four share buttons first dismisses activity.shareDialog, then records the
 * event in both the Umeng analytics agent and MainApplication's device-event upload, then hands
 * off to activity.shareHelper or, for SMS, to the system messaging app. The listener keeps no
 * state of its own. It reads shareDialog and shareHelper from the activity at tap time, so both
 * must be non-null before any button is tapped.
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

class ExpressQueryResultFAQDetailShareListener implements View.OnClickListener {

	final ExpressQueryResultFAQDetailActivity activity;
	
	ExpressQueryResultFAQDetailShareListener(ExpressQueryResultFAQDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// A tap on this layout only closes the dialog, with no event recorded and nothing shared.
		case R.id.linearlayout_express_share:
			activity.shareDialog.dismiss();
			break;
		// 分享到微信
		case R.id.btn_share_wx_friend:
			activity.shareDialog.dismiss();
			MobclickAgent.onEvent(activity, UserClientActions.shareWeixin);
			MainApplication.uploadDeviceEvent(TrackingEvents.shareWeixin);
			// The WeChat friend and circle cases call shareToWeixin with the same arguments except
			// the first, which is 0 here and 1 for the circle.
			activity.shareHelper.shareToWeixin(0,1,null,null,null);
			break;
		// 分享到微博
		case R.id.btn_share_sina:
			activity.shareDialog.dismiss();
			MobclickAgent.onEvent(activity, UserClientActions.shareWeibo);
			MainApplication.uploadDeviceEvent(TrackingEvents.shareWeibo);
			activity.shareHelper.shareToWeibo(activity);
			break;
		// 分享到微信朋友圈
		case R.id.btn_share_wx_circleOfFriends:
			activity.shareDialog.dismiss();
			MobclickAgent.onEvent(activity, UserClientActions.sharePyq);
			MainApplication.uploadDeviceEvent(TrackingEvents.sharePyq);
			activity.shareHelper.shareToWeixin(1,1,null,null,null);
			break;
		// 分享到短信
		case R.id.btn_share_sms:
			activity.shareDialog.dismiss();
			MobclickAgent.onEvent(activity, UserClientActions.shareSms);
			MainApplication.uploadDeviceEvent(TrackingEvents.shareSms);
			// An smsto: URI with no number opens the messaging app with the recipient left blank.
			Uri smsToUri = Uri.parse("smsto:");
			Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
					smsToUri);
			// The body comes from the shareIdAContentKey config when one is stored, otherwise from
			// the share_content string resource.
			intent.putExtra("sms_body", BusinessService.getConfigOrDefault(PreferenceKeys.shareIdAContentKey, activity.getResources()
					.getString(R.string.share_content)));
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
