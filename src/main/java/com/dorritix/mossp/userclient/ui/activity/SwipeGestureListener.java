/*
 * Fling handler for the guidance screen that ends the guide when the user flings left on page 3.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	final BusinessGuidanceActivity activity;
	
	SwipeGestureListener(BusinessGuidanceActivity aty) {
		activity = aty;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 最后一页向左滑动时结束引导
		if (activity.currentPage == 3
				&& (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY()
						- e2.getY())) && (e1.getX() - e2.getX() <= -activity.minSwipeDistance || e1.getX()
						- e2.getX() >= activity.minSwipeDistance)
				&& e1.getX() - e2.getX() >= activity.minSwipeDistance) {
			// Reached only when currentPage is 3, horizontal travel exceeds vertical, and start X
			// minus end X is at least minSwipeDistance. For example, 500 to 300 gives 200.
			activity.finishGuidance();
			return true;
		}
		return false;
	}
}
