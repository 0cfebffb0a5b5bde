package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MessageTabItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageTabActivity activity;

    MessageTabItemLongClickListener(MessageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedPosition holds the pressed position, and ConfirmDeleteConversationListener uses it to
        // choose the row to delete. Row 0 never opens the dialog.
        activity.selectedPosition = position;

        if (position != 0) {
            activity.showDeleteConfirmDialog();
        }

        // The press is consumed where the dialog opens, so the item click does not also open the
        // conversation.
        return position != 0;
    }
}
