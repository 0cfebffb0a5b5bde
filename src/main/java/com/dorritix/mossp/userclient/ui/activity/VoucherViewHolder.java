/*
 * Holds the views of one voucher row plus its current position, kept in the row's tag by
 * VoucherListAdapter.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.TextView;

/**
 * Description: 代金券viewholder
 * 
 */
public final class VoucherViewHolder {
	public int position;
	public TextView money;// 金额view
	public TextView validity;// 时间view

	final GetExpressVoucherActivity activity;

	public VoucherViewHolder(GetExpressVoucherActivity activity) {
		this.activity = activity;
	}
}
