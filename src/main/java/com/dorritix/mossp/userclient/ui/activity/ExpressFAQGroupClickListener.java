/*
 * Keeps at most one FAQ group open. It stores the open group's index in activity.selectedGroup,
 * with -1 meaning none, and expands or collapses groups itself. selectedGroup must start at -1 and
 * change only here, or it stops matching the list.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 快递FAQ界面列表组点击监听器类
 * 
 * 
 */
class ExpressFAQGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ExpressFAQActivity activity;

	ExpressFAQGroupClickListener(ExpressFAQActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// 如果当前没有展开项，那么展开当前点击项
		if (activity.selectedGroup == -1) {
			// With nothing open, the tapped group is expanded and remembered.
			activity.faqList.expandGroup(groupPosition);
			// 记录展开项的情况
			activity.selectedGroup = groupPosition;
		} else {
			// 如果当前项正好为所展开项，那么合上，并且表示没有展开项
			if (activity.selectedGroup == groupPosition) {
				// Tapping the open group closes it and resets the marker to -1.
				activity.faqList.collapseGroup(groupPosition);
				activity.selectedGroup = -1;
			} else {
				// 合上展开项，再展开点击项
				activity.faqList.collapseGroup(activity.selectedGroup);
				// With group 1 open, tapping group 3 collapses 1, expands 3 and records 3.
				activity.faqList.expandGroup(groupPosition);
				activity.selectedGroup = groupPosition;
			}
		}
		// 返回true表示已经处理，返回false表示未处理，会继续传递
		return true;
	}
}
