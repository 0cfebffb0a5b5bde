/*
 * Shared base for the FAQ screens: it wires the return and share views, opens a share dialog, and
 * passes activity results to ShareHelper. Subclasses call initTitleBar after setContentView and
 * supply the dialog's listener through createShareListener. Return views finish the screen; the
 * title-right and notify views log a share event and show the dialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.wxapi.ShareDialog;
import com.dorritix.mossp.userclient.wxapi.ShareHelper;

/**
 * 常见问题各界面的标题栏：返回，右上角和通知按钮打开分享框(其按钮的监听器由各界面给出)，分享回调交给ShareHelper
 */
abstract class FAQShareActivity extends BaseActivity implements View.OnClickListener {

	// 分享布局
	ShareDialog shareDialog = null;
	// 分享帮助类
	ShareHelper shareHelper = null;

	// 分享框按钮的监听器
	abstract View.OnClickListener createShareListener();

	// 标题栏按钮的监听和分享帮助类，setContentView之后调用
	void initTitleBar() {
		// Every subclass layout must contain these four views, or findViewById returns null and
		// this throws.
		findViewById(R.id.layout_return).setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.layout_titleright).setOnClickListener(this);
		findViewById(R.id.button_noticeThe_recipient).setOnClickListener(this);
		shareHelper = new ShareHelper(this);
	}

	private void showShareDialog() {
		// The application's share callback is pointed at this screen's helper each time, so
		// callbacks reach the screen that opened the dialog.
		MainApplication.wxApi = shareHelper;
		// The dialog is created on first use and reused, so createShareListener is called at most
		// once per screen.
		if (shareDialog == null) {
			shareDialog = ShareDialog.create(this, createShareListener());
		}
		shareDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_return:
		case R.id.btn_return:
			finish();
			break;
		case R.id.layout_titleright:
		case R.id.button_noticeThe_recipient:
			// A share event is uploaded on each tap, before the dialog shows.
			MainApplication.uploadDeviceEvent(TrackingEvents.share);
			showShareDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// shareHelper is set only in initTitleBar, so a subclass that skipped it would throw here.
		shareHelper.handleActivityResult(requestCode, resultCode, data);
	}
}
