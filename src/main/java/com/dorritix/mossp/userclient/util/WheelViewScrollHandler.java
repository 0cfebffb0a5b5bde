/*
 * Drives a WheelView scroll one message at a time. Each message advances the scroller, moves the
 * wheel by the change in Y, and posts itself again until the scroller finishes.
 */
package com.dorritix.mossp.userclient.util;

import android.os.Handler;
import android.os.Message;

class WheelViewScrollHandler extends Handler
{

	final WheelView wheelView;

    WheelViewScrollHandler(WheelView wheelview)
	{
		super();
		wheelView = wheelview;
	}

	@Override
	public void handleMessage(Message msg)
	{
		wheelView.scroller.computeScrollOffset();
		int i = wheelView.scroller.getCurrY();
		// Offset 130 and a new Y of 120 give j = 10, so the wheel moves by 10.
		int j = wheelView.scrollOffset - i;
		wheelView.scrollOffset = i;
		if (j != 0)
		{
			wheelView.moveBy(j);
		}
		if (Math.abs(i - wheelView.scroller.getFinalY()) < 1)
		{
			wheelView.scroller.getFinalY();
			wheelView.scroller.forceFinished(true);
		}
		if (!wheelView.scroller.isFinished())
		{
			wheelView.handler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0)
		{
			wheelView.onScrollingFinished();
		} else
		{
			wheelView.finishJustify();
		}
	}
}
