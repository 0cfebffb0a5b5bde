package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.data.TransactionDetail;

/**
 * Description: 历史快递item长按监听
 * 
 */
class HistoryExpressItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final HistoryExpressActivity activity;

	HistoryExpressItemLongClickListener(HistoryExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View v, int position,
			long id) {

		final TransactionDetail item = (TransactionDetail) activity.adapter
				.getItem(position);

		// The delete listener relies on these: it removes items at selectedPosition and deletes
		// selectedExpressId, so both must describe the same entry.
		activity.selectedPosition = position;
		activity.selectedExpressId = item.getCourierUserId();
		activity.showDeleteConfirmDialog();

		// Returning true consumes the long press, so the item click does not also run.
		return true;
	}
}
