/*
 * Feeds the activity's commonAddresses list into a ListView, one poilist_used_item row per
 * address, showing only its pickup address. Row views are reused through a PoiItemViewHolder kept
 * in the view tag, so the row's text view is looked up only when a row is first inflated.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.PickupAddress;

// 常用地址列表适配器
class PoiHistoryAdapter extends BaseAdapter {

	final PoiSearchActivity activity;

	PoiHistoryAdapter(final PoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.commonAddresses.size();
	}

	@Override
	public Object getItem(final int position) {
		return activity.commonAddresses.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the id, so an item's id changes whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		PoiItemViewHolder holder;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.poilist_used_item, null);
			holder = new PoiItemViewHolder(activity);
			holder.usedAddressView = (TextView) view.findViewById(R.id.textview_used_address);
			view.setTag(holder);
		} else {
			holder = (PoiItemViewHolder) view.getTag();
		}

		final PickupAddress pa = activity.commonAddresses.get(position);
		holder.usedAddressView.setText(pa.getPickupAddr());

		return view;
	}

}
