/*
 * Click handler on the favourite-courier screen that opens HistoryExpressActivity after clearing
 * the historyFromCurrentDeals flag.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;

class HistoryExpressClickListener implements View.OnClickListener {

    final MyCourierActivity courierActivity;

    HistoryExpressClickListener(MyCourierActivity courierActivity) {
        this.courierActivity = courierActivity;
    }

    @Override
    public void onClick(View v) {
        // Clears MainApplication.historyFromCurrentDeals before the history screen opens, so it starts out false
        // there.
        MainApplication.historyFromCurrentDeals = false;
        // The activity itself is the intent's context, so the history screen opens in this
        // screen's task.
        courierActivity.startActivity(new Intent(courierActivity, HistoryExpressActivity.class));
    }
}
