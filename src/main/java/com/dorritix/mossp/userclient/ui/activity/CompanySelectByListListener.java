/*
 * Handles a tap in the list of matched companies: the QueryCompany is read from the activity's
 * matchedAdapter by position, an event picked by queryEntryMode is uploaded, and the company goes
 * to selectCompany.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.util.TrackingEvents;

/**
 * 公司列表点击事件监听器
 * 
 */
class CompanySelectByListListener implements AdapterView.OnItemClickListener {

    final QuerySelectionCompanyActivity activity;

    CompanySelectByListListener(QuerySelectionCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QueryCompany selectedCompany = (QueryCompany) activity.matchedAdapter.getItem(position);
        // These are the events ending in 1, distinct from those the grid listener sends; other
        // modes upload nothing.
        if (QuerySelectionCompanyActivity.queryEntryMode == 0) {
            MainApplication.uploadDeviceEvent(TrackingEvents.scanIdSuccess1);
        } else if (QuerySelectionCompanyActivity.queryEntryMode == 1) {
            MainApplication.uploadDeviceEvent(TrackingEvents.editIdSuccess1);
        }
        
        activity.selectCompany(selectedCompany);

    }

}
