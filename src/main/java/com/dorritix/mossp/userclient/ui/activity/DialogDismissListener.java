/*
 * Dialog button handler that only dismisses its dialog and leaves MyCourierActivity's state
 * unchanged.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MyCourierActivity courierActivity;

    DialogDismissListener(MyCourierActivity courierActivity) {
        this.courierActivity = courierActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
