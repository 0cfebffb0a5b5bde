/*
 * Hides the map popup while a finger is down and shows it again at the target point on release.
 * Both steps are skipped while popupOverlay is null.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 等待抢单的点击事件处理
 * 
 */
class WaitforCompeteTouchListener implements View.OnTouchListener {
	final WaitforCompeteActivity activity;

	/**
	 * 构造方法
	 *
	 * @param activity
	 */
	WaitforCompeteTouchListener(WaitforCompeteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (activity.popupOverlay != null) {
					activity.popupOverlay.hidePop();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (activity.popupOverlay != null) {
					activity.popupOverlay.showPopup(activity.popupView, activity.targetPoint, 8);
				}
				break;
		}
		// Returning false leaves the touch unconsumed, so the view still receives the event.
		return false;
	}
}
