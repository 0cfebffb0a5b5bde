/*
 * Long-pressing an express-ID row stores its position and opens the delete confirmation dialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

// 运单号列表项长按
class ExpressIdLongClickListener implements AdapterView.OnItemLongClickListener {

	final AffirmExpressIDActivity activity;
	
	ExpressIdLongClickListener(AffirmExpressIDActivity act) {
		activity = act;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {

		// pendingIndex is set before showDeleteConfirmDialog is called.
		activity.pendingIndex = position;
		activity.showDeleteConfirmDialog();

		// Returning false tells the list the long press was not consumed, so its default
		// long-press handling may still run.
		return false;
	}

}
