/*
 * Records the chosen pickup day in the static TakeTimeSettingsActivity.day: the today button
 * stores 今天, and any other checked id, including -1 from a cleared group, stores 明天.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.dorritix.mossp.userclient.R;

class DayCheckedListener implements OnCheckedChangeListener{
	final TakeTimeSettingsActivity activity;
	DayCheckedListener(TakeTimeSettingsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId==R.id.radiobutton_today){//今天
			TakeTimeSettingsActivity.day = "今天";
		}else{//明天
			TakeTimeSettingsActivity.day = "明天";
		}
	}
}
