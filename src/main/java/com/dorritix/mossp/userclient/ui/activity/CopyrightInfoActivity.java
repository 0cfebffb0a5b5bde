package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import com.dorritix.mossp.userclient.R;

/**
 * 版权信息界面
 *
 */
public class CopyrightInfoActivity extends BaseActivity {

	/**
	 * 关闭按钮
	 */
	private Button closeButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_copyright_info);
		closeButton = (Button) findViewById(R.id.button_copyright_close);
		// The listener receives the activity so it can close it.
		closeButton.setOnClickListener(new CloseClickListener(this));
	}
}
