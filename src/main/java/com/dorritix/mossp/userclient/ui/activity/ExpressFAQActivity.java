/*
 * Shows the express FAQ as an expandable list with three groups: sign-for, in transit and sending.
 * Each group's questions come from a string array and are stored in childItems under the group's
 * title, which the adapter and the group and child click listeners receive with this activity. The
 * title bar and share dialog come from FAQShareActivity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.TrackingEvents;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快递常见问题：按类别分组的问题列表，点击问题查看答案
 */
public class ExpressFAQActivity extends FAQShareActivity {

	// 问题分组标题，顺序与FaqItem的类别(0签收 1途中 2寄件)一致
	String[] groupTitles = { "签收类", "途中类", "寄件类" };
	// 各组的问题，以组标题为键
	Map<String, List<String>> childItems = new HashMap<String, List<String>>();
	// 当前展开的组，-1表示没有
	int selectedGroup = -1;
	// 问题列表
	ExpandableListView faqList = null;

	/**
	 * Supplies the share dialog's button listener for this screen.
	 */
	@Override
	View.OnClickListener createShareListener() {
		return new ExpressFAQShareClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_faq);
		// One FAQ usage event is uploaded each time this screen is created.
		MainApplication.uploadDeviceEvent(TrackingEvents.faq);
		((TextView) findViewById(R.id.textview_title)).setText("常见问题");
		// Must follow setContentView, because it looks up the title bar views.
		initTitleBar();

		// Keys are the group titles, so a title's position in groupTitles and its question array
		// must stay matched.
		childItems.put(groupTitles[0], Arrays.asList(getResources().getStringArray(R.array.stringarray_qianshoulei)));
		childItems.put(groupTitles[1], Arrays.asList(getResources().getStringArray(R.array.stringarray_tuzhonglei)));
		childItems.put(groupTitles[2], Arrays.asList(getResources().getStringArray(R.array.stringarray_jijianlei)));

		faqList = (ExpandableListView) findViewById(R.id.expandablelistview_faq);
		// A null indicator removes the list's default expand arrow.
		faqList.setGroupIndicator(null);
		faqList.setAdapter(new ExpressFAQExpandableAdapter(this));
		faqList.setOnGroupClickListener(new ExpressFAQGroupClickListener(this));
		faqList.setOnChildClickListener(new ExpressFAQChildClickListener(this));
	}
}
