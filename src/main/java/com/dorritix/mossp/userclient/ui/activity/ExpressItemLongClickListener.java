/*
 * Handles a long press on an express row. During an import or in edit mode it returns false and
 * does nothing. Otherwise it stores the row's position, express id and company name on the
 * activity and opens the delete dialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.data.QueryExpress;

// 快递列表 OnItemLongClickListener
class ExpressItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final QueryExpressInfoActivity activity;

	ExpressItemLongClickListener(final QueryExpressInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> arg0, final View arg1,
			final int position, final long id) {
		if (QueryExpressInfoActivity.isImportingExpress
				|| QueryExpressInfoActivity.isEditMode) {
			return false;
		} else {
			QueryExpress currExp = null;

			currExp = (QueryExpress) activity.expressAdapter
					.getItem(position);
			activity.selectedPosition = position;
			activity.selectedExpressId = currExp.getExpressId();
			activity.selectedCompanyName = currExp.getCompanyName();

			activity.showDeleteDialog();
			// Returning true consumes the press, so no click follows it.
			return true;
		}
	}

}
