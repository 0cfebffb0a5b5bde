/*
 * Receives taps on the waiting screen's map popup and ignores them; onClickedPopup has no body.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * 等待抢单的地图气泡点击事件监听
 * 
 */
class WaitforCompetePopupClickListener implements PopupClickListener {
	final WaitforCompeteActivity activity;

	/**
	 * 构造方法
	 *
	 * @param activity
	 */
	WaitforCompetePopupClickListener(WaitforCompeteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickedPopup(int i) {
	}
}
