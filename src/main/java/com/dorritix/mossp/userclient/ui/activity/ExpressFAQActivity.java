package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.wxapi.ShareDialog;
import com.dorritix.mossp.userclient.wxapi.ShareHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快递常见问题：按类别分组的问题列表，点击问题查看答案
 */
public class ExpressFAQActivity extends BaseActivity implements View.OnClickListener {

	// 问题分组标题，顺序与FaqItem的类别(0签收 1途中 2寄件)一致
	String[] groupTitles = { "签收类", "途中类", "寄件类" };
	// 各组的问题，以组标题为键
	Map<String, List<String>> childItems = new HashMap<String, List<String>>();
	// 当前展开的组，-1表示没有
	int selectedGroup = -1;
	// 问题列表
	ExpandableListView faqList = null;
	// 分享布局
	ShareDialog shareDialog = null;
	// 分享帮助类
	ShareHelper shareHelper = null;

	private void showShareDialog() {
		MainApplication.wxApi = shareHelper;
		if (shareDialog == null) {
			shareDialog = ShareDialog.create(this, new ExpressFAQShareClickListener(this));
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
		setContentView(R.layout.activity_express_faq);
		MainApplication.uploadDeviceEvent(TrackingEvents.faq);
		((TextView) findViewById(R.id.textview_title)).setText("常见问题");
		findViewById(R.id.layout_return).setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.layout_titleright).setOnClickListener(this);
		findViewById(R.id.button_noticeThe_recipient).setOnClickListener(this);

		childItems.put(groupTitles[0], Arrays.asList(getResources().getStringArray(R.array.stringarray_qianshoulei)));
		childItems.put(groupTitles[1], Arrays.asList(getResources().getStringArray(R.array.stringarray_tuzhonglei)));
		childItems.put(groupTitles[2], Arrays.asList(getResources().getStringArray(R.array.stringarray_jijianlei)));

		faqList = (ExpandableListView) findViewById(R.id.expandablelistview_faq);
		faqList.setGroupIndicator(null);
		faqList.setAdapter(new ExpressFAQExpandableAdapter(this));
		faqList.setOnGroupClickListener(new ExpressFAQGroupClickListener(this));
		faqList.setOnChildClickListener(new ExpressFAQChildClickListener(this));

		shareHelper = new ShareHelper(this);
	}
}
