/*
 * Dialog click handler that deletes a favourite courier. It first removes the courier named by
 * selectedCourier from the database. It then drops the list row at the activity's position,
 * refreshes the list, and swaps in the no-data layout once no couriers remain.
 * CourierItemLongClickListener sets both fields before the dialog is shown.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;

class CourierDeleteConfirmListener implements DialogInterface.OnClickListener {

    final MyCourierActivity courierActivity;

    CourierDeleteConfirmListener(MyCourierActivity courierActivity) {
        this.courierActivity = courierActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExpressDatabase database = new ExpressDatabase(MainApplication.getInstance(), false);
        database.deleteFavoriteCourier(courierActivity.selectedCourier);
        database.close();
        dialog.dismiss();
        // position must still point at the same row that selectedCourier came from, or a different
        // entry leaves the in-memory list.
        courierActivity.couriers.remove(courierActivity.position);
        courierActivity.courierAdapter.notifyDataSetChanged();
        courierActivity.courierListView.invalidate();
        if (courierActivity.couriers.size() == 0) {
            courierActivity.courierListView.setVisibility(View.GONE);
            courierActivity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
