/*
 * Maps the recommend-type radio choice onto the activity's shareTarget and shows a short toast
 * naming that choice.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.RadioGroup;
import android.widget.Toast;

import app.deal.ice.RecommendClientType;

import com.dorritix.mossp.userclient.R;

// 推荐类型下单选框被选中
class RecommendCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final RecommendShareSoftwareActivity activity;
	
	RecommendCheckedListener(RecommendShareSoftwareActivity act) {
		activity = act;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup rg, int checkedId) {
		if (checkedId == R.id.radioButton_user) {// 用户

			Toast.makeText(activity, "你选的是用户", Toast.LENGTH_SHORT).show();
			activity.shareTarget = RecommendClientType.RecommendUserClient;

		} else {// 快递员
			// Any id other than the user button, including -1 sent when the group's check is
			// cleared, selects the courier client type.
			Toast.makeText(activity, "您选的是快递员", Toast.LENGTH_SHORT).show();
			activity.shareTarget = RecommendClientType.RecommendCourierClient;

		}
	}
}
