package com.dorritix.mossp.userclient.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.data.QueryExpress;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.CaptureScanIDActivity;
import com.dorritix.mossp.userclient.ui.activity.DianShangExpressDetailActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressFAQActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressFAQDetailActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressQueryActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressQueryResultFAQActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressQueryResultFAQDetailActivity;
import com.dorritix.mossp.userclient.ui.activity.QueryExpressInfoActivity;
import com.dorritix.mossp.userclient.ui.activity.QuerySelectionCompanyActivity;

/** The query tab's jobs from the main tabs on the backend stand-in: tracking, shop import, FAQ. */
@RunWith(RobolectricTestRunner.class)
public class QueryJobsTest {

	@Before
	public void setUp() {
		AppHarness.setUp();
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	/** Registers a user and waits until the companies, their number rules and the page rules are synced. */
	static void startApp() {
		AppHarness.registerUser("13800000015");
		assertTrue(AppHarness.pump(() -> {
			ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
			int n = db.getAllCompanies().size() * db.getImportJsDefines("taobao").size();
			db.close();
			return n > 0;
		}, 10000));
	}

	static QueryExpressInfoActivity queryTab() {
		return (QueryExpressInfoActivity) AppHarness.tab(2);
	}

	/** Runs what the main looper holds for the next ms (the screens' delayed updates). */
	static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static QueryExpress stored(String number) {
		ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
		QueryExpress e = db.getExpressOrder(number);
		db.close();
		return e;
	}

	/** The codes of the companies whose number rule matched, as the selection screen lists them. */
	static String matchedCompanies(QuerySelectionCompanyActivity select) {
		ListView matched = select.findViewById(R.id.listview_querycompany_matched);
		StringBuilder codes = new StringBuilder();
		for (int i = 0; matched.getVisibility() == View.VISIBLE && i < matched.getAdapter().getCount(); i++) {
			codes.append(codes.length() == 0 ? "" : ",").append(((QueryCompany) matched.getAdapter().getItem(i)).getCode());
		}
		return codes.toString();
	}

	/** Picks the company the number's rule matched and waits for the track records on the detail screen. */
	static ExpressQueryActivity pickMatchedCompany(QuerySelectionCompanyActivity select) {
		ListView matched = select.findViewById(R.id.listview_querycompany_matched);
		shadowOf(matched).populateItems();
		matched.performItemClick(matched.getChildAt(0), 0, 0);
		ExpressQueryActivity detail = AppHarness.next(select, ExpressQueryActivity.class);
		ListView track = detail.findViewById(R.id.listview_expresstrack);
		assertTrue(AppHarness.pump(() -> {
			later(500);
			return track.getVisibility() == View.VISIBLE;
		}, 10000));
		return detail;
	}

	@Test
	public void typedAndScannedNumbersAreMatchedTrackedAndListed() {
		startApp();
		QueryExpressInfoActivity tab = queryTab();

		// typed: the feihong rule (^FH\d{10}$) matches; not cached on the server yet, the carrier's page is
		// fetched and submitted, and its four records (the last one signed) come back parsed
		((EditText) tab.findViewById(R.id.edittext_queryexpressid)).setText("FH1000000001");
		tab.findViewById(R.id.imageview_queryexpress).performClick();
		AppHarness.pump(() -> false, 50);
		QuerySelectionCompanyActivity select = AppHarness.next(tab, QuerySelectionCompanyActivity.class);
		assertEquals("feihong", matchedCompanies(select));
		ExpressQueryActivity detail = pickMatchedCompany(select);
		String shown = AppHarness.texts(detail);
		assertTrue(shown, shown.contains("快件已签收，签收人：本人") && shown.contains("派件员郑立群正在派件"));
		assertTrue(AppHarness.server.reports().contains("track parsed feihong FH1000000001 4"));
		assertEquals(1, stored("FH1000000001").getSignInState());

		// scanned: the scan screen hands the number back to the tab
		tab.findViewById(R.id.imageview_richscan).performClick();
		Intent scan = shadowOf(tab).getNextStartedActivity();
		assertEquals(CaptureScanIDActivity.class.getName(), scan.getComponent().getClassName());
		Robolectric.buildActivity(CaptureScanIDActivity.class, scan.putExtra("scanid", "YQ100000000001")).setup();
		AppHarness.pump(() -> false, 50);
		select = AppHarness.next(tab, QuerySelectionCompanyActivity.class);
		detail = pickMatchedCompany(select);
		assertTrue(AppHarness.texts(detail).contains("快件到达北京转运中心"));
		assertEquals(0, stored("YQ100000000001").getSignInState());

		// the tab's list (unsigned parcels, its first filter) holds the open one, not the signed one
		shadowOf((ListView) tab.findViewById(R.id.listview_express)).populateItems();
		String list = AppHarness.texts(tab);
		assertTrue(list, list.contains("YQ100000000001") && !list.contains("FH1000000001"));

		// the carrier signs the open one: pull-to-refresh fetches its page anew and shows the new record, signed
		AppHarness.server.addTrackRecord("yunque", "YQ100000000001", "快件已签收，签收人：前台陈女士");
		QueryRulesTest.pull(tab);
		assertTrue(AppHarness.pump(() -> stored("YQ100000000001").getSignInState() == 1, 10000));
		assertEquals(3, stored("YQ100000000001").getExpHopCount());
		assertTrue(stored("YQ100000000001").getExpStateInfo().contains("签收人：前台陈女士"));
		assertTrue(AppHarness.server.reports().contains("track parsed yunque YQ100000000001 3"));
	}

	@Test
	public void shopOrdersAreImportedByTheSyncedRuleIntoTheDatabase() throws Exception {
		startApp();
		QueryExpressInfoActivity tab = queryTab();
		tab.findViewById(R.id.imageview_menu).performClick();
		shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView().findViewById(R.id.textview_menu_yihaodian)
				.performClick();
		AppHarness.pump(() -> false, 50);
		WebView page = tab.findViewById(R.id.webview_import);
		assertEquals("http://passport.yihaodian.example/", shadowOf(page).getLastLoadedUrl());

		// the user logs in; the shop shows its order list, whose address the synced rule names
		String orders = "http://my.yihaodian.example/myorder/list";
		shadowOf(page).getWebViewClient().onPageStarted(page, orders, null);
		shadowOf(page).getWebViewClient().onPageFinished(page, orders);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:var o=document.querySelectorAll('.order');"));

		AppHarness.script(page, "onOrderCount", "2");
		AppHarness.script(page, "onOrderSummary", "保温杯等2件", "http://img.yihaodian.example/y1.jpg", 2);
		AppHarness.script(page, "onOrderRemark", "由飞鸿快递配送");
		AppHarness.script(page, "onOrderExpress", "Y7001", "feihong", "FH1000000001", "保温杯等2件", "http://img.yihaodian.example/y1.jpg");
		AppHarness.script(page, "onOrderGoods", "Y7001", "保温杯", "http://img.yihaodian.example/g1.jpg");
		AppHarness.script(page, "onOrderGoods", "Y7001", "茶叶", "http://img.yihaodian.example/g2.jpg");
		AppHarness.script(page, "onOrderExpress", "Y7001", "feihong", "FH1000000001", "保温杯等2件", "http://img.yihaodian.example/y1.jpg");
		AppHarness.script(page, "onOrderExpress", "Y7002", "", "", "还未发货的订单", "");
		AppHarness.script(page, "onImportFinish");
		AppHarness.pump(() -> false, 50);

		assertTrue(ShadowToast.showedToast("共2个订单,已导入1个") && ShadowToast.showedToast("订单导入完成!"));
		QueryExpress imported = stored("FH1000000001");
		assertEquals(MainApplication.importLabel, imported.getIndentExpressId());
		assertEquals("yihaodian", imported.getImportCode());
		assertEquals("Y7001", imported.getOrderTransId());
		assertEquals(2, imported.getGoodsNum());
		assertEquals("由飞鸿快递配送", imported.getErrorText());
		ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
		assertEquals(1, db.getExpressOrdersByStatus(-1).size());
		db.close();

		// back to the list; the imported parcel opens with its tracking and its goods
		tab.findViewById(R.id.btn_import_close).performClick();
		AppHarness.pump(() -> false, 50);
		ListView list = tab.findViewById(R.id.listview_express);
		shadowOf(list).populateItems();
		assertTrue(AppHarness.texts(tab), AppHarness.texts(tab).contains("保温杯等2件  共2件"));
		list.performItemClick(list.getChildAt(0), 0, 0);
		ExpressQueryActivity detail = AppHarness.next(tab, ExpressQueryActivity.class);
		assertTrue(AppHarness.pump(() -> {
			later(500);
			return AppHarness.texts(detail).contains("快件已签收，签收人：本人");
		}, 10000));
		assertEquals("飞鸿快递", AppHarness.text(detail, R.id.textview_commerce_companyname_yihaodian));
		detail.findViewById(R.id.btn_goodsDetail).performClick();
		Activity goods = AppHarness.next(detail, DianShangExpressDetailActivity.class);
		shadowOf((ListView) goods.findViewById(R.id.listview_goods)).populateItems();
		assertTrue(AppHarness.texts(goods), AppHarness.texts(goods).contains("保温杯") && AppHarness.texts(goods).contains("茶叶"));
	}
	/** Opens the share panel of a screen and taps one of its buttons. */
	static void share(Activity screen, int button) {
		screen.findViewById(R.id.button_noticeThe_recipient).performClick();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		AppHarness.pump(() -> false, 50);
	}

	@Test
	public void faqListsAnswersPhoneAndSharing() {
		startApp();
		Activity me = AppHarness.tab(5);
		me.findViewById(R.id.layout_me_expressfaq).performClick();
		ExpressFAQActivity faq = AppHarness.next(me, ExpressFAQActivity.class);

		// the first group opens; its third question opens the answers of that group, at that question
		ExpandableListView groups = faq.findViewById(R.id.expandablelistview_faq);
		groups.performItemClick(null, 0, 0);
		assertTrue(groups.isGroupExpanded(0));
		groups.performItemClick(null, 3, 0);
		ExpressFAQDetailActivity answers = AppHarness.next(faq, ExpressFAQDetailActivity.class);
		shadowOf((ListView) answers.findViewById(R.id.listview_faqdetail)).populateItems();
		String shown = AppHarness.texts(answers);
		assertTrue(shown, shown.contains("签收类") && shown.contains("签收时发现包裹破损或内件缺少怎么办？")
				&& shown.contains("联系快递公司客服申请理赔"));

		// sharing: SMS goes out as an intent carrying the server's share text; Weibo (not installed) is cancelled
		share(answers, R.id.btn_share_sms);
		Intent sms = shadowOf(answers).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").startsWith("我在用这个应用寄快递"));
		share(answers, R.id.btn_share_sina);
		assertEquals(answers.getString(R.string.weibosdk_demo_toast_share_canceled), ShadowToast.getTextOfLatestToast());

		// the tracking screen's problem page: the in-transit answers call the parcel's company
		QueryExpressInfoActivity tab = queryTab();
		((EditText) tab.findViewById(R.id.edittext_queryexpressid)).setText("YQ100000000001");
		tab.findViewById(R.id.imageview_queryexpress).performClick();
		AppHarness.pump(() -> false, 50);
		ExpressQueryActivity detail = pickMatchedCompany(AppHarness.next(tab, QuerySelectionCompanyActivity.class));
		detail.findViewById(R.id.btn_expressabnormalprocess).performClick();
		ExpressQueryResultFAQActivity problems = AppHarness.next(detail, ExpressQueryResultFAQActivity.class);
		problems.findViewById(R.id.layout_nogoods).performClick();
		ExpressQueryResultFAQDetailActivity inTransit = AppHarness.next(problems, ExpressQueryResultFAQDetailActivity.class);
		assertTrue(AppHarness.texts(inTransit).contains("400-800-1002"));
		inTransit.findViewById(R.id.imageview_phoneicon).performClick();
		Intent dial = shadowOf(inTransit).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001002", dial.getDataString());
		share(inTransit, R.id.btn_share_sms);
		assertEquals(Intent.ACTION_SENDTO, shadowOf(inTransit).getNextStartedActivity().getAction());
	}
}
