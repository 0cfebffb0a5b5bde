/*
 * Receives two broadcast actions for MyCourierActivity and turns each into a message on its
 * uiHandler, so the follow-up work runs on that handler's thread. A courier-id scan becomes
 * message 66 and a saved-favourite notice becomes message 47.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.dorritix.mossp.userclient.app.MainApplication;

/**
 * 广播接收者
 */
class ExpressScanBroadcastReceiver extends BroadcastReceiver {

    final MyCourierActivity courierActivity;

    ExpressScanBroadcastReceiver(MyCourierActivity courierActivity) {
        this.courierActivity = courierActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 扫描快递员ID
        if (intent.getAction().equals("com.express.action.scanid")) {
            // A scan result becomes code 66 only while scanRequester equals scanForCourier.
            // ScanIdClickListener sets that value before opening the scanner.
            System.out.println("\u63a5\u6536\u5230\u5feb\u9012ID\u5e7f\u64ad");
            if (MainApplication.scanRequester == MainApplication.scanForCourier) {
                // obtainMessage takes a pooled Message already targeted at uiHandler, so
                // sendMessage delivers it there.
                Message message = courierActivity.uiHandler.obtainMessage();
                message.what = 66;
                courierActivity.uiHandler.sendMessage(message);
            }
        }
        // 收藏快递员信息广播
        if (intent.getAction().equals("com.inform.favorites.courier.broadcast")) {
            System.out.println("\u6536\u85cf\u6210\u529f\u5e7f\u64ad");
            // 收藏快递员成功，刷新快递员信息列表
            Message message = courierActivity.uiHandler.obtainMessage();
            // Unlike the scan action, this one is not gated on scanRequester, so every such
            // broadcast reloads the list.
            message.what = 47;
            courierActivity.uiHandler.sendMessage(message);
        }
    }
}
