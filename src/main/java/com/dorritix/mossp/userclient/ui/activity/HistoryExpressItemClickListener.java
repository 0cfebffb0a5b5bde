package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.CourierInfo;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.TransactionDetail;

/**
 * Description: 历史快递item监听
 * 
 */
class HistoryExpressItemClickListener implements AdapterView.OnItemClickListener {

	final HistoryExpressActivity activity;

	HistoryExpressItemClickListener(HistoryExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The row index comes from the holder's rowPosition, which the adapter resets to the
		// position on every bind.
		HistoryExpressViewHolder vh = (HistoryExpressViewHolder) view.getTag();
		ExpressDatabase db = new ExpressDatabase(
				MainApplication.getInstance(), false);
		CourierInfo courier = new CourierInfo();
		// Fields map across different names: deadline → courier phone, voiceResourceId → company
		// name, companyName → courier user id, pickupAddr → courier name; companyId keeps its name.
		// HistoryExpressCollectListener uses the same mapping.
		courier.setCourierPhone(((TransactionDetail) activity.adapter
				.getItem(vh.rowPosition)).getDeadline());
		courier.setCompanyName(((TransactionDetail) activity.adapter
				.getItem(vh.rowPosition)).getVoiceResourceId());
		courier.setCourierUserId(((TransactionDetail) activity.adapter
				.getItem(vh.rowPosition)).getCompanyName());
		courier.setCourierName(((TransactionDetail) activity.adapter
				.getItem(vh.rowPosition)).getPickupAddr());
		courier.setCompanyId(((TransactionDetail) activity.adapter
				.getItem(vh.rowPosition)).getCompanyId());

		// The database is opened per click and closed before the broadcast tells other screens the
		// favorites changed.
		db.insertFavoriteCourier(courier);
		db.close();
		LocalBroadcastManager
				.getInstance(MainApplication.getInstance())
				.sendBroadcast(new Intent(
						"com.inform.favorites.courier.broadcast"));
		activity.finish();
	}
}
