/*
 * Confirms a history deletion: removes record selectedExpressId from the database, then the row at
 * selectedPosition from the list, and shows the empty layout once no rows remain.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;

/**
 * Description: 历史快递删除监听
 * 
 */
class HistoryExpressDeleteListener implements DialogInterface.OnClickListener {

	final HistoryExpressActivity activity;

	HistoryExpressDeleteListener(HistoryExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		ExpressDatabase db = new ExpressDatabase(
				MainApplication.getInstance(), false);
		db.deleteHistoryDeal(activity.selectedExpressId);
		db.close();
		dialog.dismiss();
		// selectedPosition and selectedExpressId must both be set by the long press before this
		// runs; the database row and the list row are removed by different keys.
		activity.items.remove(activity.selectedPosition);
		activity.adapter.notifyDataSetChanged();
		activity.listView.invalidate();
		if (activity.items.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.VISIBLE);
		}
	}
}
