/*
 * Backs the FAQ expandable list with two pieces of activity state. groupTitles is an array of
 * titles, and childItems maps each title to its list of question strings. Groups are counted by
 * childItems.size() but looked up through groupTitles, so both must hold the same titles in equal
 * number. Rows are recycled through holders kept in view tags, and divider lines are switched per
 * position so the last child of each group and the last group look different.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

import java.util.List;

/**
 * 快递FAQ界面列表适配器
 * 
 * 
 */
class ExpressFAQExpandableAdapter extends BaseExpandableListAdapter {
	final ExpressFAQActivity activity;

	ExpressFAQExpandableAdapter(ExpressFAQActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A child is found in two steps: position to title through groupTitles, then title to
		// question list through childItems, then the index in that list.
		return activity.childItems.get(activity.groupTitles[groupPosition])
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which fits hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View contentView, ViewGroup arg3) {
		// Builds a question row: reuses or inflates the view, sets the dividers by position,
		// numbers the question from 1 within its group (child 0 shows "1"), and sets the question
		// text.
		ExpressFAQChildViewHolder holder;
		if (contentView == null) {
			holder = new ExpressFAQChildViewHolder(activity);
			contentView = activity.getLayoutInflater().inflate(
					R.layout.expanablelistview_childitem_expressfaq, null);
			// 关联控件
			holder.tvNumberLabel = (TextView) contentView
					.findViewById(R.id.textview_numberlabel);
			holder.tvQuestion = (TextView) contentView
					.findViewById(R.id.textview_question);
			// 短横线
			holder.bottomLineChild = contentView
					.findViewById(R.id.view_bottomline_child);
			// 长横线
			holder.bottomLineChildLast = contentView
					.findViewById(R.id.view_bottomline_child_last);
			// Every view held in the holder must exist in the child layout, because the code below
			// sets visibility on each one without a null check.
			contentView.setTag(holder);
		} else {
			holder = (ExpressFAQChildViewHolder) contentView.getTag();
		}
		// 获取到当前组，以此处理子项的一些显示
		List<String> childList = (List<String>) this.getGroup(groupPosition);
		// 每组子项中分割线的显示：每组最后一个子项不显示短横线
		if (childPosition == childList.size() - 1) {
			// 对于最后一组的最后的子项，那么设置为没有分割线
			if (groupPosition == activity.childItems.size() - 1) {
				// With three groups, the last child of group 2 hides both lines, the last child of
				// groups 0 and 1 shows only the long line, and every other child shows only the
				// short line.
				holder.bottomLineChild.setVisibility(View.GONE);
				holder.bottomLineChildLast.setVisibility(View.GONE);
			} else {
				// 其他组的最后子项：隐藏短横线
				holder.bottomLineChild.setVisibility(View.GONE);
				// 只显示长横线
				holder.bottomLineChildLast.setVisibility(View.VISIBLE);
			}

		} else {
			// 显示：一个短横线，及长横线隐藏
			holder.bottomLineChild.setVisibility(View.VISIBLE);
			// Both lines are set in every branch, so a recycled row never keeps the divider state
			// of its earlier position.
			holder.bottomLineChildLast.setVisibility(View.GONE);
		}
		// 根据索引号，设定编号序列
		holder.tvNumberLabel.setText(String.valueOf(childPosition + 1));

		// 设置每个子项的问题
		holder.tvQuestion.setText(childList.get(childPosition));
		return contentView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A title missing from childItems makes get return null, and size then throws.
		return activity.childItems.get(activity.groupTitles[groupPosition])
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the group's question list, not its title; getChildView casts this result to
		// List<String>.
		return activity.childItems.get(activity.groupTitles[groupPosition]);
	}

	@Override
	public int getGroupCount() {
		// The group count comes from the map while titles come from the array, so the array must
		// have at least this many entries.
		return activity.childItems.size();
	}

	@Override
	public long getGroupId(int arg0) {
		return arg0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View contentView, ViewGroup arg3) {
		// Builds a group row: reuses or inflates the view, shows the title, and sets the arrow and
		// bottom line from isExpanded.
		ExpressFAQGroupViewHolder holder;
		if (contentView == null) {
			holder = new ExpressFAQGroupViewHolder(activity);
			contentView = activity.getLayoutInflater().inflate(
					R.layout.expanablelistview_groupitem_expressfaq, null);
			// 关联控件
			holder.tvGroup = (TextView) contentView
					.findViewById(R.id.textview_group);
			// 指示图片
			holder.ivIndicator = (ImageView) contentView
					.findViewById(R.id.imageview_indicator);
			// 底部横线
			holder.bottomLineGroup = contentView
					.findViewById(R.id.view_bottomline_group);
			contentView.setTag(holder);
		} else {
			holder = (ExpressFAQGroupViewHolder) contentView.getTag();
		}
		// 设置相应的文本提示
		holder.tvGroup.setText(activity.groupTitles[groupPosition]);
		// The line is reset to visible first because a recycled view may have been hidden while it
		// showed the last group.
		holder.bottomLineGroup.setVisibility(View.VISIBLE);

		// 由于是否展开决定了指示箭头图标以及是否线条的显示，所以需要将其放到这里
		if (isExpanded) {
			// 展开状态的箭头
			holder.ivIndicator
					.setImageResource(R.drawable.img_indicator_expaned);
			if (groupPosition == activity.childItems.size() - 1) {
				holder.bottomLineGroup.setVisibility(View.VISIBLE);
			}
		} else {
			// 合上状态的箭头
			holder.ivIndicator.setImageResource(R.drawable.img_indicator);
			// 对于最后一组的特殊处理
			if (groupPosition == activity.childItems.size() - 1) {
				// Only a collapsed last group hides its line. For example, with three groups, a
				// collapsed group 2 has no bottom line, while groups 0 and 1 and any expanded
				// group keep it.
				holder.bottomLineGroup.setVisibility(View.GONE);
			}
		}

		return contentView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they are declared unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		// Returning true keeps child rows enabled, so ExpressFAQChildClickListener receives taps
		// on them.
		return true;
	}
}
