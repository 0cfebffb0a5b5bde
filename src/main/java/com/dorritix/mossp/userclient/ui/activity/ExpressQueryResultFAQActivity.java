/*
 * Shows two help entries for a query result, no logistics information and goods in transit. Each
 * opens ExpressQueryResultFAQDetailActivity with group 0 or 1 and passes on the company code and
 * import code received in this screen's extras. Other clicks go to FAQShareActivity's title bar
 * handling.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorritix.mossp.userclient.R;

/**
 * 查询结果的常见问题：没有物流信息、途中件两类，点击进入详情
 */
public class ExpressQueryResultFAQActivity extends FAQShareActivity {

	// 查询运单的公司编码
	private String companyCode = null;
	// 查询运单的电商导入码
	private String importCode = null;

	/**
	 * Supplies the share dialog's button listener for this screen.
	 */
	@Override
	View.OnClickListener createShareListener() {
		return new ExpressQueryResultFAQShareListener(this);
	}

	/**
	 * Both codes are passed on unchanged, and may be null if they were absent from this screen's
	 * intent.
	 */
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
		case R.id.layout_nologistics:
			showDetail(0);
			break;
		case R.id.layout_nogoods:
			showDetail(1);
			break;
		default:
			// Return and share views are handled by the base class.
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_query_result_faq);
		companyCode = getIntent().getStringExtra("companycode");
		importCode = getIntent().getStringExtra("importcode");
		// Registers the title bar listeners; the two entries below use this same onClick.
		initTitleBar();
		findViewById(R.id.layout_nologistics).setOnClickListener(this);
		findViewById(R.id.layout_nogoods).setOnClickListener(this);
	}
}
