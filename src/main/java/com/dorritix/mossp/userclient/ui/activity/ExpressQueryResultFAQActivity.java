package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.wxapi.ShareDialog;
import com.dorritix.mossp.userclient.wxapi.ShareHelper;

/**
 * 查询结果的常见问题：没有物流信息、途中件两类，点击进入详情
 */
public class ExpressQueryResultFAQActivity extends BaseActivity implements View.OnClickListener {

	// 查询运单的公司编码
	private String companyCode = null;
	// 查询运单的电商导入码
	private String importCode = null;
	// 分享布局
	ShareDialog shareDialog = null;
	// 分享帮助类
	ShareHelper shareHelper = null;

	private void showShareDialog() {
		MainApplication.wxApi = shareHelper;
		if (shareDialog == null) {
			shareDialog = ShareDialog.create(this, new ExpressQueryResultFAQShareListener(this));
		}
		shareDialog.show();
	}

	private void showDetail(int groupId) {
		Intent intent = new Intent(this, ExpressQueryResultFAQDetailActivity.class);
		intent.putExtra("groupID", groupId);
		intent.putExtra("companycode", companyCode);
		intent.putExtra("importcode", importCode);
		startActivity(intent);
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
		case R.id.layout_nologistics:
			showDetail(0);
			break;
		case R.id.layout_nogoods:
			showDetail(1);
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
		setContentView(R.layout.activity_express_query_result_faq);
		companyCode = getIntent().getStringExtra("companycode");
		importCode = getIntent().getStringExtra("importcode");
		findViewById(R.id.layout_return).setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.layout_titleright).setOnClickListener(this);
		findViewById(R.id.button_noticeThe_recipient).setOnClickListener(this);
		findViewById(R.id.layout_nologistics).setOnClickListener(this);
		findViewById(R.id.layout_nogoods).setOnClickListener(this);
		shareHelper = new ShareHelper(this);
	}
}
