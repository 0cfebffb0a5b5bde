package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.task.ExpressStatusTask;

/**
 * 取消订单: cancels one current deal. The deal comes in the extras "userID" and "transID"
 * (DealCancelClickListener); the request carries status 99, as the cancel dialog of the waiting
 * screen sends it. CancelIndentHandler closes the screen when the cancel succeeds.
 */
public class CancelIndentActivity extends BaseActivity implements View.OnClickListener {

	private Button returnButton = null;

	private Button affirmButton = null;

	private String userId = null;

	private String transId = null;

	private ExpressStatusTask cancelTask = null;

	private Handler handler = new CancelIndentHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_indent);

		userId = getIntent().getStringExtra("userID");
		transId = getIntent().getStringExtra("transID");

		returnButton = (Button) findViewById(R.id.button_cancel_indent_return);
		affirmButton = (Button) findViewById(R.id.button_cancel_indent_affirm);
		returnButton.setOnClickListener(this);
		affirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_cancel_indent_return:
			finish();
			break;
		case R.id.button_cancel_indent_affirm:
			MainApplication.lastActiveTime = System.currentTimeMillis();
			cancelTask = new ExpressStatusTask(handler, MainApplication.userSession);
			cancelTask.cancelRequest.key = userId;
			cancelTask.cancelRequest.label = transId;
			cancelTask.cancelRequest.count = 99;
			showLoadingDialog(getString(R.string.text_cancelindext));
			cancelTask.execute("");
			break;
		default:
			break;
		}
	}
}
