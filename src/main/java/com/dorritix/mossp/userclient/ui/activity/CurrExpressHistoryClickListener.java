/*
 * Opens the history screen from the current-deals tab, first raising a global flag that marks the
 * history as reached from the current deals.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;

class CurrExpressHistoryClickListener implements View.OnClickListener
{
    final CurrExpressDealTabActivity activity;

    CurrExpressHistoryClickListener(CurrExpressDealTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Sets the global historyFromCurrentDeals flag before opening history. Nothing here resets it.
        MainApplication.historyFromCurrentDeals = true;
        // The intent uses the tab activity as its context, so history opens on top of that tab.
        Intent intent = new Intent(activity, HistoryExpressActivity.class);
        activity.startActivity(intent);
    }
}
