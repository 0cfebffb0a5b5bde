/*
 * Opens AddAddressActivity to edit the tapped address. It raises the global editingAddress flag
 * and passes the record id, the address and the detail text as extras under the keys id, address
 * and addrDetail.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.PickupAddress;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final MyAddressActivity activity;

    AddressItemClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row is found through the holder's position, which AddressListAdapter rewrites on
        // every bind, not through the position argument.
        AddressViewHolder viewHolder = (AddressViewHolder)view.getTag();
        MainApplication.editingAddress = true;
        Intent intent = new Intent(activity, AddAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", ((PickupAddress) activity.addressAdapter.getItem(viewHolder.position)).getRecordId());
        bundle.putString("address", ((PickupAddress) activity.addressAdapter.getItem(viewHolder.position)).getPickupAddr());
        bundle.putString("addrDetail", ((PickupAddress) activity.addressAdapter.getItem(viewHolder.position)).getPickupAddrDetail());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
