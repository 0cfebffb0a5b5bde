package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.wxapi.ShareDialog;
import com.dorritix.mossp.userclient.wxapi.ShareHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递常见问题详情：一组问题(extra "groupID")及其答案，定位到点击的问题(extra "childID")
 */
public class ExpressFAQDetailActivity extends BaseActivity implements View.OnClickListener {

	// 本组的问题和答案(FaqItem)，由FaqItem按组号填充
	List childItems = new ArrayList();
	// 分享布局
	ShareDialog shareDialog = null;
	// 分享帮助类
	ShareHelper shareHelper = null;

	private void showShareDialog() {
		MainApplication.wxApi = shareHelper;
		if (shareDialog == null) {
			shareDialog = ShareDialog.create(this, new ExpressFAQDetailShareClickListener(this));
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
		shareHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_faq_detail);
		Bundle extra = getIntent().getExtras();
		int groupId = extra.getInt("groupID");
		int childId = extra.getInt("childID");

		TextView titleText = (TextView) findViewById(R.id.textview_title);
		if (groupId == 0) {
			titleText.setText("签收类");
		} else if (groupId == 1) {
			titleText.setText("途中类");
		} else if (groupId == 2) {
			titleText.setText("寄件类");
		}
		findViewById(R.id.layout_return).setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.layout_titleright).setOnClickListener(this);
		findViewById(R.id.button_noticeThe_recipient).setOnClickListener(this);

		// 按组号填充childItems
		new FaqItem(this, groupId, this);
		ListView faqDetailList = (ListView) findViewById(R.id.listview_faqdetail);
		faqDetailList.setAdapter(new FaqAdapter(this));
		if (childId < childItems.size()) {
			faqDetailList.setSelection(childId);
		}

		shareHelper = new ShareHelper(this);
	}
}
