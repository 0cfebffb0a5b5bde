/*
 * Shows the activity's poiResults, filled by PoiSearchListener, as poilist_item rows with each
 * point's name and address. Like the history adapter, it reuses row views through a
 * PoiItemViewHolder in the view tag. Counts and items read poiResults directly, so
 * notifyDataSetChanged has to follow each change to that list.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;
import com.dorritix.mossp.userclient.R;

// POI列表适配器
class PoiResultAdapter extends BaseAdapter {

	final PoiSearchActivity activity;

	PoiResultAdapter(final PoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.poiResults.size();
	}

	@Override
	public Object getItem(final int position) {
		return activity.poiResults.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids are list positions, so they shift when poiResults changes.
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		final MKPoiInfo mi = activity.poiResults.get(position);
		PoiItemViewHolder holder;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.poilist_item,
					null);
			holder = new PoiItemViewHolder(activity);
			holder.nameView = (TextView) view.findViewById(R.id.textView_Addressname);
			holder.addressView = (TextView) view.findViewById(R.id.textview_search_address);
			view.setTag(holder);
		} else {
			holder = (PoiItemViewHolder) view.getTag();
		}
		holder.nameView.setText(mi.name);
		holder.addressView.setText(mi.address);
		return view;
	}

}
