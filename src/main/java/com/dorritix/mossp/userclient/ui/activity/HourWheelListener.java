/*
 * When the hour wheel stops, parses the selected item's text as an integer and stores it as the
 * static start hour or deadline hour of TakeTimeSettingsActivity. The activity's selectedPicker
 * chooses between them, with 0 meaning start. The value is then shown on that picker's text view.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.dorritix.mossp.userclient.util.OnWheelScrollListener;
import com.dorritix.mossp.userclient.util.WheelView;

class HourWheelListener implements OnWheelScrollListener{
	final TakeTimeSettingsActivity activity;
	HourWheelListener(TakeTimeSettingsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		//滚动开始时不做处理
	}
	@Override
	public void onScrollingFinished(WheelView wheel) {
		if(activity.selectedPicker==0){
			//开始时间小时
			TakeTimeSettingsActivity.startHour = Integer.parseInt(activity.hourWheel.getAdapter().getItem((activity.hourWheel.getCurrentItem())));
			// %02d pads single digits, so 7 is shown as "07".
			activity.startHourText.setText(String.format("%02d", TakeTimeSettingsActivity.startHour));
		}else{
			//期望到达时间小时
			TakeTimeSettingsActivity.endHour = Integer.parseInt(activity.hourWheel.getAdapter().getItem((activity.hourWheel.getCurrentItem())));
			activity.deadlineHourText.setText(String.format("%02d", TakeTimeSettingsActivity.endHour));
		}
	}
}
