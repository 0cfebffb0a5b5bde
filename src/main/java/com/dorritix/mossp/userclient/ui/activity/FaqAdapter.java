/*
 * Feeds the FAQ detail list from the activity's childItems, a list of FaqItem built by FaqItem's
 * type constructor. Each row shows a 1-based number, the question and up to seven answer rows,
 * each with an optional mark icon. Row views are recycled through a FaqViewHolder stored as the
 * view tag, so every bind must set each answer row's visibility explicitly. The adapter reads the
 * list on each call, so replacing childItems changes what the list shows.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

/**
 * 常见问题详情列表的Adapter
 */
class FaqAdapter extends BaseAdapter {

	// 所属的Activity
	final ExpressFAQDetailActivity activity;

	FaqAdapter(ExpressFAQDetailActivity activity) {
		this.activity = activity;
	}

	// 返回所有子条目的个数
	@Override
	public int getCount() {
		// The count comes straight from the activity's list, so it always matches whatever list
		// childItems currently points to.
		return activity.childItems.size();
	}

	// 根据参数指定的位置返回子条目
	@Override
	public Object getItem(int position) {
		return activity.childItems.get(position);
	}

	// 返回某一个子条目的ID，这里直接用子条目在列表中的位置
	@Override
	public long getItemId(int position) {
		// Item IDs are the positions, so an ID is not stable if the list is reordered or replaced.
		return position;
	}

	// ListView每次显示一个列表项都要先调用getView方法
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView为空时创建子条目的界面，并把组件保存到holder中
		final FaqItem item = (FaqItem) activity.childItems.get(position);
		FaqViewHolder holder;
		// A null convertView means there is no recycled row, so the layout is inflated and all 23
		// child views are looked up once and cached in a new holder.
		if (convertView == null) {
			holder = new FaqViewHolder(this.activity);

			convertView = activity.getLayoutInflater().inflate(R.layout.listview_item_expressfaqdetail, null);

			holder.numberLabel = (TextView) convertView.findViewById(R.id.textview_numberlabel);
			holder.questionText = (TextView) convertView.findViewById(R.id.textview_question);
			holder.answer1Layout = (RelativeLayout) convertView.findViewById(R.id.layout_answr1);
			holder.answer1Mark = (ImageView) convertView.findViewById(R.id.imageview_mark1);
			holder.answer1Text = (TextView) convertView.findViewById(R.id.textview_answer1);
			holder.answer2Layout = (RelativeLayout) convertView.findViewById(R.id.layout_answr2);
			holder.answer2Mark = (ImageView) convertView.findViewById(R.id.imageview_mark2);
			holder.answer2Text = (TextView) convertView.findViewById(R.id.textview_answer2);
			holder.answer3Layout = (RelativeLayout) convertView.findViewById(R.id.layout_answr3);
			holder.answer3Mark = (ImageView) convertView.findViewById(R.id.imageview_mark3);
			holder.answer3Text = (TextView) convertView.findViewById(R.id.textview_answer3);
			holder.answer4Layout = (RelativeLayout) convertView.findViewById(R.id.layout_answr4);
			holder.answer4Mark = (ImageView) convertView.findViewById(R.id.imageview_mark4);
			holder.answer4Text = (TextView) convertView.findViewById(R.id.textview_answer4);
			holder.answer5Layout = (RelativeLayout) convertView.findViewById(R.id.layout_answr5);
			holder.answer5Mark = (ImageView) convertView.findViewById(R.id.imageview_mark5);
			holder.answer5Text = (TextView) convertView.findViewById(R.id.textview_answer5);
			holder.answer6Layout = (RelativeLayout) convertView.findViewById(R.id.layout_answr6);
			holder.answer6Mark = (ImageView) convertView.findViewById(R.id.imageview_mark6);
			holder.answer6Text = (TextView) convertView.findViewById(R.id.textview_answer6);
			holder.answer7Layout = (RelativeLayout) convertView.findViewById(R.id.layout_answr7);
			holder.answer7Mark = (ImageView) convertView.findViewById(R.id.imageview_mark7);
			holder.answer7Text = (TextView) convertView.findViewById(R.id.textview_answer7);
			// Storing the holder in the tag lets recycled rows skip the findViewById calls on
			// later binds.
			convertView.setTag(holder);
		} else {
			// 不为空，重用已保存的组件
			holder = (FaqViewHolder) convertView.getTag();
		}
		// 根据指定的子条目获取相应的数据，并显示
		holder.numberLabel.setText(String.valueOf(position + 1));
		holder.questionText.setText(item.getQuestion());
		// TextUtils.isEmpty is true for both null and "", so answer slots a builder never set stay
		// hidden.
		if (!TextUtils.isEmpty(item.getAnswer1())) {
			holder.answer1Layout.setVisibility(View.VISIBLE);
			holder.answer1Text.setText(item.getAnswer1());
			// The mark icon is set only while its answer row is visible; when the row is gone its
			// icon is hidden with it.
			if (item.isAnswer1Marked()) {
				holder.answer1Mark.setVisibility(View.VISIBLE);
			} else {
				holder.answer1Mark.setVisibility(View.GONE);
			}
		} else {
			// Hiding the row explicitly matters because a recycled view may still show an answer
			// from the item it displayed before.
			holder.answer1Layout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.getAnswer2())) {
			holder.answer2Layout.setVisibility(View.VISIBLE);
			holder.answer2Text.setText(item.getAnswer2());
			if (item.isAnswer2Marked()) {
				holder.answer2Mark.setVisibility(View.VISIBLE);
			} else {
				holder.answer2Mark.setVisibility(View.GONE);
			}
		} else {
			holder.answer2Layout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.getAnswer3())) {
			holder.answer3Layout.setVisibility(View.VISIBLE);
			holder.answer3Text.setText(item.getAnswer3());
			if (item.isAnswer3Marked()) {
				holder.answer3Mark.setVisibility(View.VISIBLE);
			} else {
				holder.answer3Mark.setVisibility(View.GONE);
			}
		} else {
			holder.answer3Layout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.getAnswer4())) {
			holder.answer4Layout.setVisibility(View.VISIBLE);
			holder.answer4Text.setText(item.getAnswer4());
			if (item.isAnswer4Marked()) {
				holder.answer4Mark.setVisibility(View.VISIBLE);
			} else {
				holder.answer4Mark.setVisibility(View.GONE);
			}
		} else {
			holder.answer4Layout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.getAnswer5())) {
			holder.answer5Layout.setVisibility(View.VISIBLE);
			holder.answer5Text.setText(item.getAnswer5());
			if (item.isAnswer5Marked()) {
				holder.answer5Mark.setVisibility(View.VISIBLE);
			} else {
				holder.answer5Mark.setVisibility(View.GONE);
			}
		} else {
			holder.answer5Layout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.getAnswer6())) {
			holder.answer6Layout.setVisibility(View.VISIBLE);
			holder.answer6Text.setText(item.getAnswer6());
			if (item.isAnswer6Marked()) {
				holder.answer6Mark.setVisibility(View.VISIBLE);
			} else {
				holder.answer6Mark.setVisibility(View.GONE);
			}
		} else {
			holder.answer6Layout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.getAnswer7())) {
			holder.answer7Layout.setVisibility(View.VISIBLE);
			holder.answer7Text.setText(item.getAnswer7());
			if (item.isAnswer7Marked()) {
				holder.answer7Mark.setVisibility(View.VISIBLE);
			} else {
				holder.answer7Mark.setVisibility(View.GONE);
			}
		} else {
			holder.answer7Layout.setVisibility(View.GONE);
		}
		return convertView;
	}
}
