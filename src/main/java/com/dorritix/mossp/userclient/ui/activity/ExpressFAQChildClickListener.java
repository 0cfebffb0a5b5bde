/*
 * Opens ExpressFAQDetailActivity when a question is tapped and hands over the group and child
 * positions as int extras.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 快递FAQ界面列表子项点击监听器类
 * 
 * 
 */
class ExpressFAQChildClickListener implements ExpandableListView.OnChildClickListener {
	final ExpressFAQActivity activity;

	ExpressFAQChildClickListener(ExpressFAQActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// 跳转到DetailActivity
		Intent detailActivity = new Intent(activity,
				ExpressFAQDetailActivity.class);
		// 传递组号、子号信息，以便取得详细描述信息
		Bundle bundle = new Bundle();
		// The positions are zero-based indices in the current list. The third question of the
		// second group sends groupID 1 and childID 2.
		bundle.putInt("groupID", groupPosition);
		bundle.putInt("childID", childPosition);
		// The keys "groupID" and "childID" must match the ones the detail screen reads.
		detailActivity.putExtras(bundle);
		activity.startActivity(detailActivity);
		// 表明父View已经处理了点击事件
		return true;
	}
}
