/*
 * Shows the questions and answers of one FAQ group and scrolls to the question that was tapped.
 * The group comes from the "groupID" extra and picks the title; FaqItem fills childItems for that
 * group, FaqAdapter shows them, and the "childID" extra selects the starting row.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递常见问题详情：一组问题(extra "groupID")及其答案，定位到点击的问题(extra "childID")
 */
public class ExpressFAQDetailActivity extends FAQShareActivity {

	// 本组的问题和答案(FaqItem)，由FaqItem按组号填充
	List childItems = new ArrayList();

	/**
	 * Supplies the share dialog's button listener for this screen.
	 */
	@Override
	View.OnClickListener createShareListener() {
		return new ExpressFAQDetailShareClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_faq_detail);
		// getExtras() is null when the intent has no extras, which would throw below; missing keys
		// give 0.
		Bundle extra = getIntent().getExtras();
		int groupId = extra.getInt("groupID");
		int childId = extra.getInt("childID");

		TextView titleText = (TextView) findViewById(R.id.textview_title);
		// A group other than 0, 1 or 2 keeps the layout's title text.
		if (groupId == 0) {
			titleText.setText("签收类");
		} else if (groupId == 1) {
			titleText.setText("途中类");
		} else if (groupId == 2) {
			titleText.setText("寄件类");
		}
		initTitleBar();

		// 按组号填充childItems
		new FaqItem(this, groupId, this);
		ListView faqDetailList = (ListView) findViewById(R.id.listview_faqdetail);
		faqDetailList.setAdapter(new FaqAdapter(this));
		// The row is selected only if it exists; for example childID 5 with four items leaves the
		// list at the top.
		if (childId < childItems.size()) {
			faqDetailList.setSelection(childId);
		}
	}
}
