/*
 * Click handler that marks MainApplication.scanRequester as the courier screen and then opens
 * CaptureScanIDActivity. ExpressScanBroadcastReceiver checks that value before turning a scan
 * result into message 66.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;

class ScanIdClickListener implements View.OnClickListener {

    final MyCourierActivity courierActivity;

    ScanIdClickListener(MyCourierActivity courierActivity) {
        this.courierActivity = courierActivity;
    }

    @Override
    public void onClick(View v) {
        // 扫描ID
        MainApplication.scanRequester = MainApplication.scanForCourier;
        courierActivity.startActivity(new Intent(courierActivity, CaptureScanIDActivity.class));

    }
}
