/*
 * Saves the courier of a history row as a favorite when that row's collect button is clicked, then
 * toasts the saved phone.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.CourierInfo;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.TransactionDetail;

/**
 * Description: 历史快递收藏快递员listener
 * 
 */
class HistoryExpressCollectListener implements View.OnClickListener {

	final HistoryExpressAdapter adapter;

	HistoryExpressCollectListener(HistoryExpressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The button's tag holds the row position that the adapter writes on each bind.
		TransactionDetail item = (TransactionDetail) adapter.activity.adapter
				.getItem((Integer) v.getTag());

		ExpressDatabase db = new ExpressDatabase(
				MainApplication.getInstance(), false);

		// The courier is built from the same getters as in the item-click path, so a change to
		// this field mapping has to be made in both places.
		CourierInfo courier = new CourierInfo();
		courier.setCourierPhone(item.getDeadline());
		courier.setCompanyName(item.getVoiceResourceId());
		courier.setCourierUserId(item.getCompanyName());
		courier.setCourierName(item.getPickupAddr());
		courier.setCompanyId(item.getCompanyId());

		db.insertFavoriteCourier(courier);
		db.close();
		Toast.makeText(adapter.activity,
				"收藏快递员 " + courier.getCourierPhone() + " 成功！", Toast.LENGTH_SHORT)
				.show();
	}
}
