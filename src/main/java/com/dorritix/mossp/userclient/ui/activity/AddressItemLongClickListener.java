/*
 * On a long press, stores the pressed address's list position and record id on MyAddressActivity,
 * then asks the activity to show its delete dialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.data.PickupAddress;

class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyAddressActivity activity;

    AddressItemLongClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        PickupAddress bean = (PickupAddress) activity.addressAdapter.getItem(position);
        // The position and record id are both stored before showDeleteDialog is called.
        activity.selectedPosition = position;
        activity.selectedId = bean.getRecordId();
        activity.showDeleteDialog();
        // Returning true consumes the press, so the row's click listener does not also open the
        // edit screen.
        return true;
    }
}
