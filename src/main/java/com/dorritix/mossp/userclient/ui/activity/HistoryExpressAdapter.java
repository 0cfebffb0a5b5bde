/*
 * Binds the activity's items list of TransactionDetail records to rows of the history list,
 * reusing recycled rows through a HistoryExpressViewHolder kept in the view tag. Each bind writes
 * the position into the holder and into the tags of the collect button and express-id view, so the
 * click listeners attached here can look the record up again. Count and items come straight from
 * activity.items, so that list should change only together with notifyDataSetChanged.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.TransactionDetail;

/**
 * Description: 历史快递列表适配器
 * 
 */
class HistoryExpressAdapter extends BaseAdapter {

	final HistoryExpressActivity activity;

	private LayoutInflater inflater;

	public HistoryExpressAdapter(HistoryExpressActivity activity,
			Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return activity.items.size();
	}

	public Object getItem(int position) {
		return activity.items.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		final TransactionDetail item = activity.items.get(position);
		System.out.println("MyListViewBase getView " + position + " "
				+ convertView);

		HistoryExpressViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_express_info, null);
			holder = new HistoryExpressViewHolder(activity);
			holder.expressIdView = (TextView) convertView
					.findViewById(R.id.textview_expressid);
			holder.deliveryAddressView = (TextView) convertView
					.findViewById(R.id.textview_courier_address);

			holder.rowNumberView = (TextView) convertView
					.findViewById(R.id.textview_tab);

			holder.timeView = (TextView) convertView
					.findViewById(R.id.textview_date_send);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.textview_company_name);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.button_history_collect_courier);
			holder.voucherView = (TextView) convertView
					.findViewById(R.id.textview_voucherid);

			holder.expressCountView = (TextView) convertView
					.findViewById(R.id.textview_expressid_number);
			// The collect button appears only when MainApplication.historyFromCurrentDeals is set. This is
			// decided at inflate time, so recycled rows keep it.
			if (!MainApplication.historyFromCurrentDeals) {
				holder.actionButton.setVisibility(View.GONE);
			}

			holder.actionButton.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (HistoryExpressViewHolder) convertView.getTag();
		}

		// rowPosition holds the row position; HistoryExpressItemClickListener uses it to fetch the
		// item.
		holder.rowPosition = position;
		// Tags are reset on every bind because a recycled row would otherwise keep the position it
		// was inflated for.
		holder.actionButton.setTag(position);
		holder.expressIdView.setTag(position);
		// rowNumberView shows the 1-based index, e.g. position 0 shows "1".
		holder.rowNumberView.setText("" + (position + 1));
		// setFlags replaces all of the paint's flags with the underline flag.
		holder.expressIdView.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);

		// 批量发快递处理
		if (item.getPushTime().indexOf(",") != -1) {
			String[] expressIds = item.getPushTime().split(",");
			holder.expressCountView.setVisibility(View.VISIBLE);
			holder.expressCountView.setText("" + expressIds.length);
			holder.expressIdView.setText(expressIds[0]);
		} else {
			holder.expressCountView.setVisibility(View.GONE);
			holder.expressIdView.setText(item.getPushTime());
		}

		holder.deliveryAddressView.setText(item.getCreateTime());

		// The time string comes from getCourierName and is cut at fixed offsets, so it needs at
		// least 16 characters: a value shaped like yyyy-MM-dd HH:mm:ss shows as MM月dd日 HH:mm.
		final String time = item.getCourierName();
		// A package count of 0 is labelled as a voice order; otherwise the count is shown. Both
		// forms append getCourierPhone followed by 元.
		if (item.getPackageNum() == 0) {
			holder.timeView.setText(time.substring(5, 7) + "月"
					+ time.substring(8, 10) + "日 " + time.substring(11, 16)
					+ " 发语音单 " + item.getCourierPhone() + "元");
		} else {
			holder.timeView.setText(time.substring(5, 7) + "月"
					+ time.substring(8, 10) + "日 " + time.substring(11, 16)
					+ "发" + item.getPackageNum() + "件  "
					+ item.getCourierPhone() + "元");
		}

		holder.phoneView.setText(item.getVoiceResourceId() + " "
				+ item.getDeadline() + "收件");
		holder.voucherView.setText("代金券 " + item.getRemark() + "元");

		// New listeners are created on every bind; HistoryExpressCollectListener reads the row
		// from the button's tag set above.
		holder.actionButton.setOnClickListener(new HistoryExpressCollectListener(this));

		holder.expressIdView
				.setOnClickListener(new OrderItemClickListener(this));

		return convertView;
	}
}
