/*
 * Binds the activity's vouchers list to rows showing each voucher's amount and validity, reusing
 * recycled rows through a VoucherViewHolder stored in the view tag.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

/**
 * Description: 代金券列表adapter
 * 
 */
class VoucherListAdapter extends BaseAdapter {

	final GetExpressVoucherActivity activity;

	private LayoutInflater inflater;

	public VoucherListAdapter(GetExpressVoucherActivity activity,
			Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return activity.vouchers.size();
	}

	public Object getItem(int position) {
		return activity.vouchers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		VoucherViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.express_voucher_item, null);
			holder = new VoucherViewHolder(activity);
			holder.money = (TextView) convertView
					.findViewById(R.id.textview_voucher_money);
			holder.validity = (TextView) convertView
					.findViewById(R.id.textview_voucher_validity);
			convertView.setTag(holder);
		} else {
			holder = (VoucherViewHolder) convertView.getTag();
		}

		// position is refreshed on every bind so a recycled holder points at its current row.
		holder.position = position;
		// Amounts get two decimals: 5 shows as "代金劵5.00元".
		holder.money.setText("代金劵"
				+ String.format("%.2f", activity.vouchers.get(position).amount)
				+ "元");
		// The validity text is the first 10 characters of region, so region needs at least 10
		// characters.
		holder.validity.setText("有效期:"
				+ activity.vouchers.get(position).region.substring(0, 10));
		return convertView;
	}

}
