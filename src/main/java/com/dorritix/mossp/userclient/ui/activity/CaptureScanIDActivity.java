/*
 * Takes an express or courier number, either typed and confirmed or passed in the "scanid" extra,
 * and hands it back. handleDecode plays a beep, writes the number into a static field of the
 * screen named by MainApplication.scanRequester, sends the local broadcast
 * com.express.action.scanid and finishes. An extra given at launch is handled at once, so the
 * screen closes without waiting for the user. onDestroy turns the camera light off if its checkbox
 * is checked and releases the beep player.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.scan.CameraManager;

/**
 * 扫描条码界面：识别到的号码(输入框中确定的或以extra "scanid"传入的)交给发起扫描的界面，
 * 并广播com.express.action.scanid。MainApplication.loadCount标明发起扫描的界面。
 */
public class CaptureScanIDActivity extends BaseActivity implements View.OnClickListener {

	// 扫描结果输入框
	private EditText scanIdEdit = null;
	// 闪光灯开关
	private CheckBox lightCheckBox = null;
	// 识别成功提示音
	private MediaPlayer beepPlayer = null;

	private void initViews() {
		scanIdEdit = (EditText) findViewById(R.id.edittext_scanid);
		lightCheckBox = (CheckBox) findViewById(R.id.checkbox_light);
		Button cancelButton = (Button) findViewById(R.id.btn_cancel_scan);
		cancelButton.setOnClickListener(new FinishClickListener(this));
		lightCheckBox.setOnCheckedChangeListener(new ScanToggleListener(this));
		findViewById(R.id.btn_scan_confirm).setOnClickListener(this);
	}

	private void initBeep() {
		// MediaPlayer.create returns null when the sound cannot be prepared, so every use of
		// beepPlayer checks for null.
		beepPlayer = MediaPlayer.create(this, Settings.System.DEFAULT_NOTIFICATION_URI);
		if (beepPlayer != null) {
			beepPlayer.setOnCompletionListener(new LoopPlaybackListener(this));
		}
	}

	/**
	 * 处理识别到的号码
	 */
	final void handleDecode(String code) {
		// An empty or blank number keeps the screen open with a prompt; nothing is stored or
		// broadcast.
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, "请输入快递单号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (beepPlayer != null) {
			beepPlayer.start();
		}
		// A requester that matches none of the three constants falls through to the express query
		// screen.
		if (MainApplication.scanRequester == MainApplication.scanForCourier) {
			// 收藏快递员
			MyCourierActivity.scannedCourierId = code;
		} else if (MainApplication.scanRequester == MainApplication.scanForExpressIds) {
			// 添加多个快递单号
			AffirmExpressIDActivity.lastScannedId = code;
		} else if (MainApplication.scanRequester == MainApplication.scanForPayment) {
			// 付款界面的快递单号
			UserPaymentMannerActivity.scannedExpressId = code;
		} else {
			// 快递查询
			QueryExpressInfoActivity.queryExpressId = code;
		}
		// The number is stored before the broadcast so receivers see the new value when they
		// react.
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
				new Intent("com.express.action.scanid"));
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_scan_confirm) {
			handleDecode(scanIdEdit.getText().toString().trim());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture_scan_id);
		initViews();
		initBeep();
		String code = getIntent().getStringExtra("scanid");
		if (code != null) {
			// The extra is trimmed like typed input; a blank extra only shows the prompt.
			handleDecode(code.trim());
		}
	}

	@Override
	protected void onDestroy() {
		// The light is switched off only when the checkbox shows it on; a failure is logged so
		// destruction still completes.
		if (lightCheckBox.isChecked()) {
			try {
				CameraManager.get().closeLight();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (beepPlayer != null) {
			// Releasing and nulling the player frees the native media resources and keeps later
			// null checks correct.
			beepPlayer.release();
			beepPlayer = null;
		}
		super.onDestroy();
	}
}
