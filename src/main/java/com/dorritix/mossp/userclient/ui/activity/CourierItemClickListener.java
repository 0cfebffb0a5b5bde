/*
 * Tap handler for the favourite-courier list. In choosing mode it copies the tapped row's courier
 * into static fields of ExpressTabActivity, sends a local broadcast to announce the pick and
 * finishes the list screen. The item is fetched at the position held in the view's
 * CourierViewHolder tag, which the adapter refreshes on every bind, not at the position argument.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.CourierInfo;

class CourierItemClickListener implements AdapterView.OnItemClickListener {

    final MyCourierActivity courierActivity;

    CourierItemClickListener(MyCourierActivity courierActivity) {
        this.courierActivity = courierActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long arg3) {

        // Taps do nothing unless MainApplication.choosingCourier is set.
        if (MainApplication.choosingCourier) {
            CourierViewHolder holder = (CourierViewHolder) v.getTag();
            // The copies go to ExpressTabActivity statics: courierName gets the phone, assignedCourierId the
            // courier name and companyId the state.
            ExpressTabActivity.courierName = ((CourierInfo) courierActivity.courierAdapter
                    .getItem(holder.position)).getCourierPhone();
            ExpressTabActivity.assignedCourierId = ((CourierInfo) courierActivity.courierAdapter.getItem(
                    holder.position)).getCourierName();
            // companyName takes getCompanyName and companyId takes getCompanyId, both read from
            // the same row as the two fields above.
            ExpressTabActivity.companyName = ((CourierInfo) courierActivity.courierAdapter.getItem(
                    holder.position)).getCompanyName();
            ExpressTabActivity.companyId = ((CourierInfo) courierActivity.courierAdapter.getItem(
                    holder.position)).getCompanyId();

            // 表明收藏的快递员被选中了
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                    .getInstance(MainApplication.getInstance());
            // The intent carries no extras, so the chosen courier reaches other code only through
            // the ExpressTabActivity statics set above.
            Intent intent = new Intent("com.courier.action.broadcast");
            localBroadcastManager.sendBroadcast(intent);

            courierActivity.finish();
        }

    }

}
