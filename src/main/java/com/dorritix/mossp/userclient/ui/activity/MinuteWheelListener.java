/*
 * When the minute wheel stops, parses the selected item's text as an integer and stores it as the
 * static start minute or deadline minute of TakeTimeSettingsActivity. The activity's
 * selectedPicker chooses between them, with 0 meaning start. The value is then shown zero-padded
 * on that picker's text view.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.dorritix.mossp.userclient.util.OnWheelScrollListener;
import com.dorritix.mossp.userclient.util.WheelView;

class MinuteWheelListener implements OnWheelScrollListener{
	final TakeTimeSettingsActivity activity;
	MinuteWheelListener(TakeTimeSettingsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		//滚动开始时不做处理
	}
	@Override
	public void onScrollingFinished(WheelView wheel) {
		if(activity.selectedPicker==0){
			//开始时间分钟
			TakeTimeSettingsActivity.startMinute = Integer.parseInt(activity.minuteWheel.getAdapter().getItem((activity.minuteWheel.getCurrentItem())));
			activity.startMinuteText.setText(String.format("%02d", TakeTimeSettingsActivity.startMinute));
		}else{
			//期望到达时间分钟
			TakeTimeSettingsActivity.endMinute = Integer.parseInt(activity.minuteWheel.getAdapter().getItem((activity.minuteWheel.getCurrentItem())));
			activity.deadlineMinuteText.setText(String.format("%02d", TakeTimeSettingsActivity.endMinute));
		}
	}
}
