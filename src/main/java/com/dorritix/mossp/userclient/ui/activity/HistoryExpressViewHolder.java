package com.dorritix.mossp.userclient.ui.activity;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the views of one history row plus that row's rowPosition. The activity is fixed when the
 * holder is built.
 */
public final class HistoryExpressViewHolder {
	public Button actionButton;
	public TextView expressIdView;
	public TextView deliveryAddressView;
	public TextView expressCountView;
	public TextView rowNumberView;
	public TextView phoneView;
	public TextView timeView;
	public TextView voucherView;

	public int rowPosition;

	final HistoryExpressActivity activity;

	public HistoryExpressViewHolder(HistoryExpressActivity activity) {
		this.activity=activity;
	}
}
