/*
 * Supplies list rows for the expressIds list held by AffirmExpressIDActivity. It reads that list
 * on every call and keeps no copy, so the row count and text follow the list's current contents.
 * Each row's TextView is looked up once and cached in an ExpressIdViewHolder tag.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

class ExpressIdAdapter extends BaseAdapter {
	private LayoutInflater inflater;// 得到一个LayoutInflater对象用来导入布局

	final AffirmExpressIDActivity activity;

	/**
	 * 构造函数
	 * */
	public ExpressIdAdapter(AffirmExpressIDActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.expressIds.size();
	}// 返回数据项数目

	@Override
	public Object getItem(int position) {
		return activity.expressIds.get(position);
	}// 返回数据项（某项数据而不是view）

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an item's id changes when an earlier item is removed.
		return position;
	}// 返回数据项id

	@Override
	public View getView(int position, View currentView, ViewGroup parent) {
		String expressId = activity.expressIds.get(position);
		ExpressIdViewHolder expressIdHolder;
		// A recycled row already carries its holder as a tag, so only a fresh row is inflated and
		// searched for its TextView.
		if (currentView == null) {
			// 构建列表项绘图上下文和相关资源的视图Holder
			currentView = inflater.inflate(R.layout.add_expressid_item, null);
			expressIdHolder = new ExpressIdViewHolder(activity);
			expressIdHolder.textView = (TextView) currentView.findViewById(R.id.textview_expressid);
			currentView.setTag(expressIdHolder);
		} else {
			expressIdHolder = (ExpressIdViewHolder) currentView.getTag();
		}
		// 设置视图
		expressIdHolder.position = position;
		expressIdHolder.textView.setText(expressId);
		return currentView;
	}
}
