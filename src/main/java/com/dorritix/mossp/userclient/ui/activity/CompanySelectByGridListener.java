/*
 * Handles a tap in the grid of companies: it takes the tapped QueryCompany from the grid's own
 * adapter, uploads a tracking event chosen by QuerySelectionCompanyActivity.queryEntryMode, and
 * hands the company to the activity's selectCompany.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.util.TrackingEvents;

/**
 * 网格公司选择响应监听器
 * 
 */
class CompanySelectByGridListener implements AdapterView.OnItemClickListener {

    final QuerySelectionCompanyActivity activity;

    CompanySelectByGridListener(QuerySelectionCompanyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QueryCompany selectedCompany = (QueryCompany) parent.getItemAtPosition(position);
        // Modes 0 and 1 each send their own event; any other mode sends none, but the company is
        // still selected.
        if (QuerySelectionCompanyActivity.queryEntryMode == 0) {
            MainApplication.uploadDeviceEvent(TrackingEvents.scanIdSuccess);
        } else if (QuerySelectionCompanyActivity.queryEntryMode == 1) {
            MainApplication.uploadDeviceEvent(TrackingEvents.editIdSuccess);
        }
        
        activity.selectCompany(selectedCompany);

    }

}
