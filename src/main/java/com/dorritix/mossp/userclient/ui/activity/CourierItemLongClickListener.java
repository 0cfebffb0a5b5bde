/*
 * A long press on a favourite-courier row records that row's position and courier name in
 * MyCourierActivity, then asks it to show the delete confirmation. The confirm listener later
 * reads both values.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.data.CourierInfo;

class CourierItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyCourierActivity courierActivity;

    CourierItemLongClickListener(MyCourierActivity courierActivity) {
        this.courierActivity = courierActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        // 弹窗确认删除
        CourierInfo courierInfo = (CourierInfo) courierActivity.courierAdapter.getItem(position);
        // Both fields are set before showDeleteConfirm so that the confirm handler acts on this
        // row.
        courierActivity.position = position;
        courierActivity.selectedCourier = courierInfo.getCourierName();
        courierActivity.showDeleteConfirm();

        // Returning true consumes the long press, so a normal click is not also delivered.
        return true;
    }
}
