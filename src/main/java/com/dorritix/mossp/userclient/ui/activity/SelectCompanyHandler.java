/*
 * Applies the company list load result on the handler's thread, reading the local loader when the
 * user ID pref is empty and the remote loader otherwise. Message 73 splits that result's entries
 * into partner and other lists by their attribute rows and refreshes the adapter. Message 74 shows
 * the refresh layout only when the chosen loader holds no value.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.deal.ice.CompanyEntry;
import app.deal.ice.StringPair;

import com.dorritix.mossp.userclient.util.PrefsUtil;

class SelectCompanyHandler extends Handler {
	
	final SelectCompanyActivity activity;

	SelectCompanyHandler( SelectCompanyActivity act ) {
		super();
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
			case 73:
	
				activity.dismissProgressDialog();
				
				activity.refreshLayout.setVisibility(View.GONE);
				
				CompanyEntry[] tempRemoteList = null;
				StringPair[][] tempRemoteAttrList = null ;
				if(TextUtils.isEmpty(PrefsUtil.getUserId())){
					tempRemoteList = activity.localLoader.getResult().value.items;
					tempRemoteAttrList  = activity.localLoader.getResult().value.grid ;
				}else {
					tempRemoteList = activity.remoteLoader.getResult().value.items;
					tempRemoteAttrList = activity.remoteLoader.getResult().value.grid ;
				}
				// All four lists are cleared together so each entry list and its code list stay
				// the same length and in step.
				activity.partnerCompanies.clear();
				activity.otherCompanies.clear() ;
				activity.partnerCodes.clear();
				activity.otherCompanyCodes.clear();
				
				// items and grid are parallel arrays: grid[i] holds the key/value attribute pairs
				// of items[i], so grid must be at least as long as items.
				for (int i=0;i<tempRemoteList.length;i++) {
					// codeValue stays null when no pair has codeKey; if several pairs have it, the
					// last one wins.
					String codeValue = null ;
					boolean isPartner = false ;
					for (int j=0;j<tempRemoteAttrList[i].length;j++) {
		
						// Example: pairs (partnerKey, "1") and (codeKey, "X") make the entry a
						// partner with code X, while (partnerKey, "0") leaves it among the other
						// companies.
						if ((tempRemoteAttrList[i][j].first.equals(activity.partnerKey)) && (tempRemoteAttrList[i][j].second.equals("1"))) {
							isPartner = true ;
						} else if (tempRemoteAttrList[i][j].first.equals(activity.codeKey)) {
							codeValue = tempRemoteAttrList[i][j].second ;
						}
		
					}
		
					// Entries with partnerKey set to "1" go to partnerCompanies with their code in
					// partnerCodes, the rest to otherCompanies and otherCompanyCodes. The adapter reads each
					// code list by the same index as its entry list.
					if (isPartner) {
						activity.partnerCodes.add(codeValue) ;
						activity.partnerCompanies.add(tempRemoteList[i]);
					} else {
						activity.otherCompanyCodes.add(codeValue) ;
						activity.otherCompanies.add(tempRemoteList[i]);
					}
				}
				
				activity.companyAdapter.notifyDataSetChanged();
					
				break;
			
			case 74:
	
				activity.dismissProgressDialog();
				
				// Chooses the loader by the same user ID check as message 73.
				if(TextUtils.isEmpty(PrefsUtil.getUserId())){
					if(activity.localLoader.getResult().value == null) {
						activity.refreshLayout.setVisibility(View.VISIBLE);
					}else {
						activity.refreshLayout.setVisibility(View.GONE);
					}
					
				}else{
					if(activity.remoteLoader.getResult().value == null) {
						activity.refreshLayout.setVisibility(View.VISIBLE);
					}else {
						activity.refreshLayout.setVisibility(View.GONE);
					}
					
				}
				break;
			default:
				
		}
	
		super.handleMessage(msg);
		
	}

}
