package com.dorritix.mossp.userclient.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.deal.ice.ExpressDealInfo;
import app.deal.ice.ExpressDealStatus;
import app.deal.ice.FlaggedRangeRecord;
import app.deal.ice.TransferBatchHolder;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.ExpressSiteQuerykActivity;
import com.dorritix.mossp.userclient.ui.activity.SendExpressActivity;
import com.dorritix.mossp.userclient.ui.activity.VoiceExpressActivity;
import com.dorritix.mossp.userclient.ui.activity.VoiceExpressConfirmActivity;
import com.dorritix.mossp.userclient.ui.activity.WaitforCompeteActivity;
import com.dorritix.mossp.userclient.util.StoragePaths;

/** The sending jobs from the main tabs, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SendingJobsTest {

	@Before
	public void setUp() {
		AppHarness.setUp();
		// long enough for the waiting screen to be up when the couriers answer
		AppHarness.server.competeDelayMillis = 1000;
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	/** The user's deals as the server holds them, newest first (flag true: closed ones too). */
	static ExpressDealInfo[] deals() {
		FlaggedRangeRecord page = new FlaggedRangeRecord();
		page.flag = true;
		page.start = 1;
		page.end = 10;
		TransferBatchHolder holder = new TransferBatchHolder();
		assertTrue(MainApplication.userSession.queryDealForUser(page, holder));
		return holder.value.items;
	}

	/** The waiting screen the sending screen opens once the server took the request. */
	static ActivityController<WaitforCompeteActivity> waiting(Activity sender) {
		assertTrue(AppHarness.pump(() -> shadowOf(sender).peekNextStartedActivity() != null, 5000));
		return AppHarness.open(sender, WaitforCompeteActivity.class);
	}

	/** The waiting screen shows the courier's answer: it closes when one takes the request. */
	static void taken(ActivityController<WaitforCompeteActivity> wait) {
		assertTrue(AppHarness.pump(() -> wait.get().isFinishing(), 5000));
		wait.pause().stop().destroy();
	}

	@Test
	public void nearbySitesComeNearestFirstAndCanBeCalledOrOrderedFrom() throws Exception {
		Sending.loggedIn("13800000071");
		Activity nearby = AppHarness.tab(1);
		ListView list = Sending.filled(nearby, R.id.listview_expresssitewithcourier);
		// the partners' sites and couriers first, each group nearest first
		assertEquals("[褚明辉][13900002021]\n[上海市黄浦区西藏中路120号][021-6300-1002/400-800-1002]\n[郑立群][13900001021]\n"
				+ "[蒋文斌][13900003021]\n[上海市静安区南京西路900号][021-6200-1003/400-800-1003]\n[韩雪松][13900004021]\n"
				+ "[上海市浦东新区陆家嘴环路500号][021-5800-1004/400-800-1004]\n", AppHarness.rows(list));

		View first = AppHarness.row(list, 0);
		first.findViewById(R.id.imageview_phoneicon).performClick();
		Intent call = Sending.started(nearby);
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:13900002021", call.getDataString());

		first.findViewById(R.id.imageview_sendexpress).performClick();
		SendExpressActivity portal = AppHarness.next(nearby, SendExpressActivity.class);
		WebView web = portal.findViewById(R.id.webview_sendexpress);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.contains("/order/yunque/portal?userName=") && url.contains("&companyCode=yunque&"));

		// the portal's form hands its fields to the app, which places the order with the company's order
		// service; the order's number comes back to the page
		AppHarness.script(web, "saveData", "{\"userName\":\"王芳\",\"area\":\"上海市黄浦区\",\"address\":\"西藏中路120号3楼\","
				+ "\"phone\":\"13800000071\",\"companyCode\":\"yunque\"}");
		assertTrue(AppHarness.pump(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:getResult(\"yunque\""), 5000));
		String order = AppHarness.server.reports().stream().filter(r -> r.startsWith("online order ")).findFirst().get();
		assertTrue(order, order.endsWith(" 王芳 13800000071 上海市黄浦区 西藏中路120号3楼"));
		assertTrue(shadowOf(web).getLastLoadedUrl().contains(order.split(" ")[2]));
	}

	@Test
	public void aPickedPlaceComesBackToTheScreenThatAsked() {
		Sending.loggedIn("13800000072");
		Activity nearby = AppHarness.tab(1);
		Sending.filled(nearby, R.id.listview_expresssitewithcourier);
		nearby.findViewById(R.id.relativelayout_pickupaddress).performClick();
		Sending.pickPlace(nearby, "上海市", "静安花园公寓");
		assertEquals("静安花园公寓", AppHarness.text(nearby, R.id.textview_pickupaddress));
		// the sites are those near the picked place (the Xujiahui site is in its range only)
		ListView list = nearby.findViewById(R.id.listview_expresssitewithcourier);
		assertTrue(AppHarness.pump(() -> AppHarness.rows(list).contains("上海市徐汇区漕溪北路66号"), 5000));
	}

	@Test
	public void aPickupRequestIsTakenByTheNearestCourierOfTheChosenCompany() {
		Sending.loggedIn("13800000073");
		Activity send = AppHarness.tab(0);
		send.findViewById(R.id.textview_Pick_up_address_default).performClick();
		Sending.pickPlace(send, "锦帆", "锦帆商务大厦");
		assertEquals("锦帆商务大厦", AppHarness.text(send, R.id.textview_Pick_up_address_default));
		send.findViewById(R.id.textview_company_default).performClick();
		Sending.pickCompany(send, "云雀速运");
		assertEquals("云雀速运", AppHarness.text(send, R.id.textview_company_default));
		Sending.pickTomorrow(send, 10, 14);
		assertEquals("明天10:00-14:00", AppHarness.text(send, R.id.textView_date));

		send.findViewById(R.id.imagebutton_submit_express).performClick();
		taken(waiting(send));
		// the send form is ready for the next order
		assertEquals("", AppHarness.text(send, R.id.textview_company_default));

		ExpressDealInfo deal = deals()[0];
		assertEquals(ExpressDealStatus.ExpressDealComfirmed, deal.status);
		assertEquals("褚明辉", deal.companyCode);
		assertEquals("云雀速运", deal.companyName);
		assertTrue(deal.receiverAddress, deal.receiverAddress.startsWith("锦帆商务大厦"));
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		assertEquals(String.format(Locale.ROOT, "%tF 10:00:00", tomorrow), deal.remark);
	}

	@Test
	public void aCompanysSitesNearAnAddress() {
		Sending.loggedIn("13800000074");
		Activity send = AppHarness.tab(0);
		send.findViewById(R.id.textview_Pick_up_address_default).performClick();
		Sending.pickPlace(send, "锦帆", "锦帆商务大厦");
		send.findViewById(R.id.textview_company_default).performClick();
		// a company that takes no requests: sending shows its sites instead
		Sending.pickCompany(send, "北辰物流");
		Sending.pickTomorrow(send, 10, 14);
		send.findViewById(R.id.imagebutton_submit_express).performClick();

		// the sites screen opens with the company's sites near the send tab's place
		ExpressSiteQuerykActivity sites = AppHarness.next(send, ExpressSiteQuerykActivity.class);
		ListView list = Sending.filled(sites, R.id.listview_expresssitewithcourier);
		assertEquals("[韩雪松][13900004021]\n[上海市浦东新区陆家嘴环路500号][021-5800-1004/400-800-1004]\n", AppHarness.rows(list));
		AppHarness.row(list, 0).findViewById(R.id.imageview_phoneicon).performClick();
		assertEquals("tel:13900004021", Sending.started(sites).getDataString());
		// another address asks again
		sites.findViewById(R.id.relativelayout_pickupaddress).performClick();
		Sending.pickPlace(sites, "晴川", "晴川小区");
		assertTrue(AppHarness.pump(() -> AppHarness.rows(list).startsWith("[钱立新]"), 5000));
	}

	@Test
	public void aVoiceRequestIsUploadedSentAndTaken() throws Exception {
		Sending.loggedIn("13800000075");
		Activity send = AppHarness.tab(0);
		send.findViewById(R.id.button_voice_express).performClick();
		ActivityController<VoiceExpressActivity> voice = AppHarness.open(send, VoiceExpressActivity.class);
		View record = voice.get().findViewById(R.id.button_record);
		// the position is served: the record button replaces the hint
		assertTrue(AppHarness.pump(() -> record.getVisibility() == View.VISIBLE, 5000));

		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// the recorder under Robolectric writes nothing: the voice is written where it records
		byte[] amr = new byte[120 * 1024];
		new Random(5).nextBytes(amr);
		Files.write(new File(StoragePaths.getRecordFilePath()).toPath(), amr);
		TextView left = ShadowDialog.getLatestDialog().findViewById(R.id.textview_countdown);
		// held past the five seconds the code asks for
		assertTrue(AppHarness.pump(() -> "24秒".equals(left.getText().toString()), 8000));
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

		VoiceExpressConfirmActivity confirm = AppHarness.next(voice.get(), VoiceExpressConfirmActivity.class);
		confirm.findViewById(R.id.button_confirm).performClick();
		taken(waiting(confirm));
		assertTrue(voice.get().isFinishing());

		ExpressDealInfo deal = deals()[0];
		assertEquals(ExpressDealStatus.ExpressDealComfirmed, deal.status);
		assertTrue(deal.senderPhone.length() > 0);
		// sent from the device's position: the courier there takes it
		assertEquals("褚明辉", deal.companyCode);
	}
}
