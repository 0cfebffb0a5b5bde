package com.dorritix.mossp.userclient.ui.activity;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the views of one history row plus that row's companyId. The activity is fixed when the
 * holder is built.
 */
public final class HistoryExpressViewHolder {
	public Button actionButton;
	public TextView expressCompanyView;
	public TextView expressNoView;
	public TextView remarkView;
	public TextView statusView;
	public TextView phoneView;
	public TextView timeView;
	public TextView addressView;

	public int companyId;

	final HistoryExpressActivity activity;

	public HistoryExpressViewHolder(HistoryExpressActivity activity) {
		this.activity=activity;
	}
}
