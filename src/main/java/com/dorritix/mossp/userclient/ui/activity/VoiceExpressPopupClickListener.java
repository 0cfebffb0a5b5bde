/*
 * Receives taps on the sending screen's map popup and ignores them; onClickedPopup has no body.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * 发件界面气泡点击事件接口实现
 */
class VoiceExpressPopupClickListener implements PopupClickListener {
	final VoiceExpressActivity activity;

	/**
	 * 构造方法
	 *
	 * @param activity
	 */
	VoiceExpressPopupClickListener(VoiceExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickedPopup(int index) {
	}
}
