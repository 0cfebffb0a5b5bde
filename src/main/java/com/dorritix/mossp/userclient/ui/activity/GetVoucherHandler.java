/*
 * Shows the outcome of a voucher query: a non-empty result shows the list, while an empty result,
 * a failure or the network case hides the list and shows the placeholder layout with a message.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;

/**
 * Description: 获取代金券消息处理
 * 
 */
class GetVoucherHandler extends Handler {

	final GetExpressVoucherActivity activity;

	GetVoucherHandler(GetExpressVoucherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {

		switch (msg.what) {

		case 80:
			System.out.println("查询代金券成功");
			activity.dismissProgressDialog();
			if (activity.vouchers.size() > 0) {
				activity.listView.setVisibility(View.VISIBLE);
				activity.voucherLayout.setVisibility(View.GONE);
				// notifyDataSetChanged makes the adapter redraw its rows from the current vouchers
				// list.
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.listView.setVisibility(View.GONE);
				activity.voucherLayout.setVisibility(View.VISIBLE);
				activity.noDataText.setText(activity.getResources().getString(
						R.string.text_on_usable_voucher));
				// The empty-result placeholder is made non-clickable, while in the failure and
				// network cases below it is made clickable.
				activity.voucherLayout.setClickable(false);
			}
			break;

		case 81:
			System.out.println("查询代金券失败");
			activity.dismissProgressDialog();

			Toast.makeText(activity, "获取代金劵失败", Toast.LENGTH_SHORT).show();
			activity.listView.setVisibility(View.GONE);
			activity.voucherLayout.setVisibility(View.VISIBLE);
			activity.noDataText.setText(activity.getResources().getString(
					2131296531));
			activity.voucherLayout.setClickable(true);
			break;

		// Same placeholder as the failure case, but with the network message and no toast.
		case 76:
			activity.dismissProgressDialog();
			activity.listView.setVisibility(View.GONE);
			activity.voucherLayout.setVisibility(View.VISIBLE);
			activity.noDataText.setText(activity.getResources().getString(
					R.string.text_the_network_is_not_to_force));
			activity.voucherLayout.setClickable(true);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
