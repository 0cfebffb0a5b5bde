/*
 * Shows the disclaimer text; the close button is handled by a DisclaimerCloseClickListener bound
 * to this activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import com.dorritix.mossp.userclient.R;

/**
 * 免责声明界面
 *
 */
public class DisclaimerActivity extends BaseActivity {

	/**
	 * 关闭按钮
	 */
	private Button closeButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disclaimer);
		closeButton = (Button) findViewById(R.id.button_disclaimer_close);
		// The listener receives the activity so it can close it.
		closeButton.setOnClickListener(new DisclaimerCloseClickListener(this));
	}
}
