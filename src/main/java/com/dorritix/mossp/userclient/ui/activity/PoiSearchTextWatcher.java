/*
 * Starts a POI search in a city on each text change and switches between the common address list
 * and the result list. The city is MainApplication.cityName, or "全国" when cityName is empty and a
 * latitude is known. Results arrive later through PoiSearchListener; this watcher clears
 * poiResults itself only when the box becomes empty.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;

// 搜索框内容 监听器
class PoiSearchTextWatcher implements TextWatcher {

	final PoiSearchActivity activity;

	PoiSearchTextWatcher(final PoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable editable) {
		// When cityName is empty and the latitude is 0, the else branch still passes the empty
		// cityName as it is.
		if (TextUtils.isEmpty(MainApplication.cityName)
				&& MainApplication.getLatitude() != 0) {
			// A search starts even for empty text, before the empty check below.
			activity.mapSearch.poiSearchInCity("全国", editable.toString());
		} else {
			activity.mapSearch.poiSearchInCity(MainApplication.cityName,
					editable.toString());
		}
		if (TextUtils.isEmpty(editable.toString())) {
			// 如果编辑框内容为空，则清空适配器数据
			activity.poiResults.clear();
			activity.poiAdapter.notifyDataSetChanged();
			// 快递录入List 显示与隐藏
			if ("newexpresstab".equals(PoiSearchActivity.entryTag)) {
				activity.commonAddressList.setVisibility(View.VISIBLE);
				activity.poiResultList.setVisibility(View.GONE);
				activity.commonAddressAdapter.notifyDataSetChanged();
			}
		} else {
			// 快递录入List 显示与隐藏
			if ("newexpresstab".equals(PoiSearchActivity.entryTag)) {
				activity.poiResultList.setVisibility(View.VISIBLE);
				activity.commonAddressList.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
	}

}
