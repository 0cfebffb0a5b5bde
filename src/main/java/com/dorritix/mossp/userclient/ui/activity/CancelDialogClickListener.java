/*
 * Closes the dialog on a click, whatever the button index, and changes nothing in
 * MessageTabActivity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final MessageTabActivity activity;

    CancelDialogClickListener(MessageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
