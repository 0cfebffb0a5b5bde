/*
 * Handles a tap on a company row. It reads the row position from the CompanyViewHolder tag and
 * stores the entry's id and name in ExpressTabActivity's static fields. It sets
 * MainApplication.locateSuccess from whether the row lies in the other-companies section, then
 * sends a local broadcast and closes the activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import app.deal.ice.CompanyEntry;

import com.dorritix.mossp.userclient.app.MainApplication;

// 公司列表项被选中
class SelectCompanyItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCompanyActivity activity;
	
	SelectCompanyItemClickListener(SelectCompanyActivity act) {
		super();
		activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		CompanyViewHolder viewHolder = (CompanyViewHolder) view.getTag();
		
		MainApplication.locateSuccess = activity.companyAdapter.isOtherCompanyPosition(viewHolder.position);
		
		
		
		// Only enabled rows, whose entries have non-negative ids, fire item clicks, so getItem
		// yields a CompanyEntry here.
		ExpressTabActivity.companyId = ((CompanyEntry) activity.companyAdapter
				.getItem(viewHolder.position)).id;
		ExpressTabActivity.companyName = ((CompanyEntry)  activity.companyAdapter
				.getItem(viewHolder.position)).name;
		
		LocalBroadcastManager.getInstance(MainApplication.getInstance())
				.sendBroadcast(new Intent("com.company.action.broadcast"));
		activity.finish();
		
	}
	
}
