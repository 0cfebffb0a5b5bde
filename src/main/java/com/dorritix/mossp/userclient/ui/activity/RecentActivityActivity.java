/*
 * Shows the recent-activities layout, whose only behaviour is a cancel button wired to a
 * FinishActivityClickListener built with this activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import com.dorritix.mossp.userclient.R;

/**
 * 最新活动列表
 * 
 */
public class RecentActivityActivity extends BaseActivity {

	/**
	 * 取消按钮
	 */
	private Button cancelButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recent_activity);
		cancelButton = (Button) findViewById(R.id.button_activity_cancel);
		cancelButton.setOnClickListener(new FinishActivityClickListener(
				RecentActivityActivity.this));
	}
}
