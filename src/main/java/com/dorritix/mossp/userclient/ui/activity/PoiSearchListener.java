/*
 * Receives map search callbacks for PoiSearchActivity and acts only on point-of-interest results.
 * The other callbacks are empty, and the suggestion callback only prints a line. A failed or null
 * result shows a not-found toast and leaves the current list as it is. A result with points
 * replaces poiResults with only the entries whose ePoiType is 0, then refreshes poiAdapter.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

// 百度Poi搜索结果监听器
class PoiSearchListener implements MKSearchListener {

	final PoiSearchActivity activity;

	PoiSearchListener(final PoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetAddrResult(final MKAddrInfo arg0, final int arg1) {
	}

	@Override
	public void onGetBusDetailResult(final MKBusLineResult arg0, final int arg1) {
	}

	@Override
	public void onGetDrivingRouteResult(final MKDrivingRouteResult arg0,
			final int arg1) {
	}

	@Override
	public void onGetPoiDetailSearchResult(final int arg0, final int arg1) {
	}

	@Override
	public void onGetPoiResult(final MKPoiResult result, final int arg1,
			final int error) {
		// Any non-zero error code counts as a failure.
		if ((error != 0) || (result == null)) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// A successful result with zero points leaves the previous list on screen.
		if (result.getCurrentNumPois() > 0) {
			// 清空原列表
			activity.poiResults.clear();
			// 将获得的POI信息放入列表中
			for (int i = 0; i < result.getAllPoi().size(); i++) {
				// Entries of other types are dropped, so the list can end up empty even when the
				// result had points.
				if (result.getAllPoi().get(i).ePoiType == 0) {

					activity.poiResults.add(result.getAllPoi().get(i));
				}
			}
			// 更新界面
			activity.poiAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onGetShareUrlResult(final MKShareUrlResult arg0,
			final int arg1, final int arg2) {
	}

	@Override
	public void onGetSuggestionResult(final MKSuggestionResult res,
			final int arg1) {
		System.out.println("onGetSuggestionResult进来");
	}

	@Override
	public void onGetTransitRouteResult(final MKTransitRouteResult arg0,
			final int arg1) {
	}

	@Override
	public void onGetWalkingRouteResult(final MKWalkingRouteResult arg0,
			final int arg1) {
	}

}
