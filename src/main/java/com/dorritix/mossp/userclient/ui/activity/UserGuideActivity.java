/*
 * Shows the user guide layout with a way back. The activity listens for clicks itself: a tap on
 * the return layout or the return button finishes it, and any other view id is ignored.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dorritix.mossp.userclient.R;

/**
 * 用户手册界面
 *
 */
public class UserGuideActivity extends BaseActivity implements View.OnClickListener {
	// 返回按钮
	private Button returnButton = null;
	// 返回layout
	private RelativeLayout returnLayout = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_return:
			case R.id.btn_return:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_guide);

		// These lookups must come after setContentView, because before it the ids are not yet in
		// the activity's view tree.
		returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
		returnButton = (Button) findViewById(R.id.btn_return);

		returnLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}
}
