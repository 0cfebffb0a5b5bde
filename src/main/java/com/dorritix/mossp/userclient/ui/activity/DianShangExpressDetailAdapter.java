/*
 * Feeds the activity's expressData list of GoodsItem objects into a list view, with one row per
 * item showing its image and name. A row is inflated only when the list passes no view to reuse,
 * and its holder travels in the view's tag.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.GoodsItem;

class DianShangExpressDetailAdapter extends BaseAdapter {

	final DianShangExpressDetailActivity activity;

	DianShangExpressDetailAdapter(DianShangExpressDetailActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		// The count follows expressData directly, so that list must not be null whenever the list
		// view asks.
		return activity.expressData.size();
	}
	
	public Object getItem(int position) {
		return activity.expressData.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}
	
	public View getView(int position, View contentView, ViewGroup arg2) {

		GoodsItem mObject = activity.expressData.get(position);
		DianShangExpressDetailViewHolder holder;
		if (contentView == null) {
			holder = new DianShangExpressDetailViewHolder(activity);
			// With a null parent, layout parameters declared on the layout's root element are not
			// applied.
			contentView = activity.getLayoutInflater().inflate(
					R.layout.listview_item_dianshangexpressdetail, null);
			holder.ivGoodsImage = (ImageView) contentView
					.findViewById(R.id.imageView_goodsImg);
			holder.tvGoodsName = (TextView) contentView
					.findViewById(R.id.textView_goodsName);
			// Storing the holder in the tag lets the recycled path below skip the findViewById
			// lookups.
			contentView.setTag(holder);
		} else {
			holder = (DianShangExpressDetailViewHolder) contentView.getTag();
		}
		
		// If displayImage throws, the exception is printed and the row still gets its name below.
		try {
			activity. imageLoader.displayImage(mObject.getGoodsImgUrl(),
					holder.ivGoodsImage, activity.displayOptions, activity.imageLoadingListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

		holder.tvGoodsName.setText(mObject.getGoodsName());
		return contentView;
	}
}
