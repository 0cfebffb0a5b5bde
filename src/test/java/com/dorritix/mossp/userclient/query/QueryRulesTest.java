package com.dorritix.mossp.userclient.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.CaptureScanIDActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressQueryActivity;
import com.dorritix.mossp.userclient.ui.activity.QueryExpressInfoActivity;
import com.dorritix.mossp.userclient.ui.activity.QuerySelectionCompanyActivity;

/** The rules the query jobs rest on: numbers refused, companies matched by rule or chosen by hand, refresh. */
@RunWith(RobolectricTestRunner.class)
public class QueryRulesTest {

	@Before
	public void setUp() {
		AppHarness.setUp();
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	/** Types a number on the tab and returns the company choice it leads to. */
	static QuerySelectionCompanyActivity typeNumber(QueryExpressInfoActivity tab, String number) {
		((EditText) tab.findViewById(R.id.edittext_queryexpressid)).setText(number);
		tab.findViewById(R.id.imageview_queryexpress).performClick();
		AppHarness.pump(() -> false, 50);
		return AppHarness.next(tab, QuerySelectionCompanyActivity.class);
	}

	@Test
	public void emptyNumbersAreRefusedAndCompaniesAreMatchedByRuleOrChosenByHand() throws Exception {
		QueryJobsTest.startApp();
		QueryExpressInfoActivity tab = QueryJobsTest.queryTab();

		tab.findViewById(R.id.imageview_queryexpress).performClick();
		AppHarness.pump(() -> false, 50);
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tab).getNextStartedActivity());
		CaptureScanIDActivity scan = Robolectric.buildActivity(CaptureScanIDActivity.class).setup().get();
		scan.findViewById(R.id.btn_scan_confirm).performClick();
		assertFalse(scan.isFinishing());
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());

		// the whole number must fit a company's rule: 12 digits is qinghe's, FH + 10 digits feihong's
		assertEquals("feihong", QueryJobsTest.matchedCompanies(typeNumber(tab, "FH1000000001")));
		assertEquals("", QueryJobsTest.matchedCompanies(typeNumber(tab, "FH10000000012")));
		QuerySelectionCompanyActivity qinghe = typeNumber(tab, "600000000001");
		assertEquals("qinghe", QueryJobsTest.matchedCompanies(qinghe));
		// qinghe's tracking is its own page (query mode 0): the number goes into its url, the server's script reports
		((ListView) qinghe.findViewById(R.id.listview_querycompany_matched)).performItemClick(null, 0, 0);
		ExpressQueryActivity page = AppHarness.next(qinghe, ExpressQueryActivity.class);
		WebView web = page.findViewById(R.id.webview_result);
		assertEquals("http://www.qinghe.example/track?id=600000000001", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:var r=document.querySelector('.track-result')"));
		AppHarness.script(web, "onExpressQueryResultShow");
		AppHarness.pump(() -> false, 50);
		assertEquals(View.VISIBLE, web.getVisibility());

		// no rule fits: all companies are offered; the one picked is queried and has nothing yet
		QuerySelectionCompanyActivity select = typeNumber(tab, "ZZ77");
		GridView all = select.findViewById(R.id.gridview_querycompany_unmatched);
		assertEquals(View.VISIBLE, all.getVisibility());
		assertEquals(4, all.getAdapter().getCount());
		all.performItemClick(null, 1, 1);
		ExpressQueryActivity detail = AppHarness.next(select, ExpressQueryActivity.class);
		assertTrue(AppHarness.pump(() -> {
			QueryJobsTest.later(500);
			return AppHarness.texts(detail).contains(detail.getString(R.string.text_queryexp_nodata));
		}, 10000));
		assertEquals("yunque", QueryJobsTest.stored("ZZ77").getCompanyCode());
	}

	/** Pulls the tab's list down far enough to refresh it. */
	static void pull(QueryExpressInfoActivity tab) {
		ListView list = tab.findViewById(R.id.listview_express);
		long t = SystemClock.uptimeMillis();
		int[] ys = { 0, 100, 400, 500, 500 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 10, ys[i], 0));
		}
	}

	@Test
	public void pullToRefreshUpdatesUnsignedParcelsAtMostOncePerInterval() {
		QueryJobsTest.startApp();
		QueryExpressInfoActivity tab = QueryJobsTest.queryTab();
		// two parcels chosen but not yet tracked (the detail screen is not opened)
		for (String number : new String[] { "FH1000000001", "YQ100000000001" }) {
			ListView matched = typeNumber(tab, number).findViewById(R.id.listview_querycompany_matched);
			matched.performItemClick(null, 0, 0);
		}
		AppHarness.pump(() -> false, 50);

		pull(tab);
		assertTrue(AppHarness.pump(() -> QueryJobsTest.stored("YQ100000000001").getExpHopCount() == 2
				&& QueryJobsTest.stored("FH1000000001").getSignInState() == 1, 10000));
		ListView list = tab.findViewById(R.id.listview_express);
		shadowOf(list).populateItems();
		String rows = AppHarness.texts(tab);
		int signed = rows.indexOf("[已签收]快件已签收，签收人：本人");
		assertTrue(rows, signed >= 0 && signed < rows.indexOf("快件到达北京转运中心"));

		// within the interval a pull asks nothing: a parcel added meanwhile stays untracked
		ListView matched = typeNumber(tab, "600000000001").findViewById(R.id.listview_querycompany_matched);
		matched.performItemClick(null, 0, 0);
		AppHarness.pump(() -> false, 50);
		pull(tab);
		assertTrue(AppHarness.pump(() -> "您的快递均已是最新状态".equals(ShadowToast.getTextOfLatestToast()), 5000));
		AppHarness.pump(() -> false, 300);
		assertEquals(0, QueryJobsTest.stored("600000000001").getExpHopCount());
	}
}
