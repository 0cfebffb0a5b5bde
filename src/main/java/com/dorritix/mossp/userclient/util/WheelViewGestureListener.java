package com.dorritix.mossp.userclient.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scrolling listener
 *
 */
class WheelViewGestureListener extends GestureDetector.SimpleOnGestureListener
{

	final WheelView wheelView;

    WheelViewGestureListener(WheelView wheelview)
	{
		super();
		wheelView = wheelview;
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		// A touch halts any running fling only while the wheel is scrolling.
		if (wheelView.scrolling)
		{
			wheelView.scroller.forceFinished(true);
			wheelView.stopScrolling();
			return true;
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// The fling starts from the absolute offset: item 3, item height 40 and itemsOffset 10
		// give 130.
		wheelView.scrollOffset = wheelView.currentItem * wheelView.getItemHeight() + wheelView.itemsOffset;
		// Cyclic wheels get an effectively unbounded range; otherwise the range is 0 to itemsCount
		// times itemHeight.
		int i = wheelView.cyclic ? Integer.MAX_VALUE : wheelView.adapter.getItemsCount() * wheelView.getItemHeight();
		int j = wheelView.cyclic ? -i : 0;
		// Velocity is inverted and halved before the scroller uses it.
		wheelView.scroller.fling(0, wheelView.scrollOffset, 0, (int) (-velocityY) / 2, 0, 0, j, i);
		// Message 0 marks a fling, which ends in onScrollingFinished rather than finishJustify.
		wheelView.setNextMessage(0);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		wheelView.startScrolling();
		wheelView.moveBy((int) (-distanceY));
		return true;
	}
}
