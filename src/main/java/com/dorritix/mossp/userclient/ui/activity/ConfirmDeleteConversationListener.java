/*
 * Deletes the conversation chosen by the last long press in MessageTabActivity. It removes both
 * the summary and the detail records for that express number from ExpressDatabase, announces a
 * count change by local broadcast, then dismisses the dialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.ExpressDetail;

class ConfirmDeleteConversationListener implements
        DialogInterface.OnClickListener {
    final MessageTabActivity activity;

    ConfirmDeleteConversationListener(MessageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Relies on selectedPosition having been set by a long press on a row other than 0.
        ExpressDetail expressMsg = (ExpressDetail) activity.messageAdapter
                .getItem(activity.selectedPosition);
        // A database instance is opened for this one click and closed after both deletions.
        ExpressDatabase db = new ExpressDatabase(
                MainApplication.getInstance(), false);
        db.deleteExpressMsg(expressMsg.getExpressNo());
        db.deleteExpressMsgDetails(expressMsg.getExpressNo());
        db.close();
        // 广播消息数目的变化
        LocalBroadcastManager.getInstance(MainApplication.getInstance())
                .sendBroadcast(new Intent("com.userclient.newcount"));

        dialog.dismiss();
    }
}
