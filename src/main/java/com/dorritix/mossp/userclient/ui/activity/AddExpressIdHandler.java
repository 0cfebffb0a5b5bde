/*
 * Appends AffirmExpressIDActivity.lastScannedId to the activity's expressIds and refreshes the
 * list when a message with what 67 arrives; any other message code is ignored.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddExpressIdHandler extends Handler {
    
    final AffirmExpressIDActivity activity;

    AddExpressIdHandler(AffirmExpressIDActivity affirmexpressidactivity) {
        activity = affirmexpressidactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 67: // 'C'
            for (int i = 0; i < activity.expressIds.size(); i++) {
                Object id = activity.expressIds.get(i);
                // A match by equals shows a toast and returns before the size limit is checked.
                if (AffirmExpressIDActivity.lastScannedId.equals(id)) {
                    Toast.makeText(activity, "此快递单号已添加", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // With 15 ids already stored, the new one is refused with a toast.
            if (activity.expressIds.size() >= 15) {
                Toast.makeText(activity, "快递单条数达到上限", Toast.LENGTH_SHORT).show();
                break;
            }
            activity.expressIds.add(AffirmExpressIDActivity.lastScannedId);
            activity.refreshExpressIdList();
            break;

        default:
            break;
        }
    }

}
