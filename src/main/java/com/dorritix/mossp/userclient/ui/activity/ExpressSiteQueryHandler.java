/*
 * Runs on the site query screen's looper and applies the results of its background work to
 * ExpressSiteQuerykActivity. Message 84 takes the results from activity.queryTask. Message 95
 * copies the place picked in PoiSearchActivity and starts a new query. Messages 85 and 76 clear
 * the list and hide it; 76 also posts a delayed retry hint.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorritix.mossp.userclient.R;

class ExpressSiteQueryHandler extends Handler {
	
	final ExpressSiteQuerykActivity activity;
	
	ExpressSiteQueryHandler(ExpressSiteQuerykActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 84:		//查询网点成功
				System.out.println("查询快递网点成功");
				activity.dismissLoadingDialog();
				// siteList is replaced rather than filled, and the adapter reads activity.siteList
				// on each call, so it sees the new list after notifyDataSetChanged.
				activity.siteList=activity.queryTask.getResults();
				
				if (activity.siteList.size()>0) {
					activity.siteListView.setVisibility(View.VISIBLE);
					activity.adapter.notifyDataSetChanged();
					activity.siteListView.setSelection(0);
				} else {
					activity.siteListView.setVisibility(View.GONE);
					// An empty result shows the same no-data hint as a failed query.
					activity.showHint(R.string.text_networkerror_later, R.string.text_nodata_new, false);
				}
				
				break;
			case 85:		//查询网点失败
				System.out.println("查询快递网点失败");
				activity.dismissLoadingDialog();
				activity.siteList.clear();
				activity.siteListView.setVisibility(View.GONE);
				activity.showHint(R.string.text_networkerror_later, R.string.text_nodata_new, false);
				break;
			case 95:
				// The location comes from static fields on PoiSearchActivity, so they must already
				// hold the picked place when message 95 arrives.
				activity.longitude = PoiSearchActivity.selectedLongitude;
				activity.latitude = PoiSearchActivity.selectedLatitude;
				activity.region = PoiSearchActivity.selectedPlaceName;
				// 获取地址，显示Edittext
				activity.pickupAddressText.setText(activity.region);
				// 查询网点
				activity.queryNearbySites();
				break;
			case 76:
				activity.dismissLoadingDialog();
				activity.siteList.clear();
				activity.siteListView.setVisibility(View.GONE);
				
			
		        // The retry hint appears 500 ms later through ExpressSiteRetryRunnable instead of
		        // right away.
		        postDelayed(new ExpressSiteRetryRunnable(this), 500);
		       
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
