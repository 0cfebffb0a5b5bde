/*
 * Drives the send tab, the voice screen and the time picker, and checks the toasts, dialogs and
 * deal states that the sending rules produce. Each test logs in its own phone number, and
 * SendingJobsTest.deals() reads that session's deals newest first, so index 0 is the last request
 * sent. The Sending helpers open the pickers and wait for dialogs, and SendingJobsTest.waiting and
 * taken open and close the waiting screen. setUp and tearDown bracket every test with the harness
 * lifecycle.
 */
package com.dorritix.mossp.userclient.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.deal.ice.ExpressDealInfo;
import app.deal.ice.ExpressDealStatus;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.ExpressSiteQuerykActivity;
import com.dorritix.mossp.userclient.ui.activity.TakeTimeSettingsActivity;
import com.dorritix.mossp.userclient.ui.activity.VoiceExpressActivity;
import com.dorritix.mossp.userclient.ui.activity.WaitforCompeteActivity;
import com.dorritix.mossp.userclient.util.WheelView;

/** The rules the sending jobs rest on: the service area, the time cut-off, refusals and the cancel paths. */
@RunWith(RobolectricTestRunner.class)
public class SendingRulesTest {

	@Before
	public void setUp() {
		AppHarness.setUp();
		// The server answers a compete after one second, so the waiting screen is already open
		// when the answer comes; the cancel test raises this to a minute and then sets it back.
		AppHarness.server.competeDelayMillis = 1000;
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	/**
	 * Clicks the view with this id in the activity's layout; if the id is not there, findViewById
	 * gives null and the click throws.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	@Test
	public void theVoiceScreenAnswersByTheServiceArea() {
		Sending.loggedIn("13800000081");
		Activity send = AppHarness.tab(0);
		// only a company that is no partner has sites here: no voice order, its sites instead
		AppHarness.setLocation(31.2380, 121.5450);
		click(send, R.id.button_voice_express);
		ActivityController<VoiceExpressActivity> voice = AppHarness.open(send, VoiceExpressActivity.class);
		// Waits up to five seconds for the latest showing dialog that has R.id.message.
		Dialog noPartner = Sending.dialog();
		assertEquals("您当前位置区域暂无云递合作伙伴，暂不能语音下单，云递将为您提供附近网点电话", Sending.message(noPartner));
		// The record button stays hidden while the area is refused.
		assertFalse(voice.get().findViewById(R.id.button_record).isShown());
		// The positive button leads to the sites screen, and the voice screen then finishes
		// itself.
		noPartner.findViewById(R.id.positiveButton).performClick();
		AppHarness.open(voice.get(), ExpressSiteQuerykActivity.class);
		assertTrue(voice.get().isFinishing());
		// The first voice screen is taken through its lifecycle before the second location opens a
		// new one.
		voice.pause().stop().destroy();

		// nobody serves this place
		AppHarness.setLocation(30.2600, 120.1300);
		click(send, R.id.button_voice_express);
		voice = AppHarness.open(send, VoiceExpressActivity.class);
		// This refusal uses another layout, so the wait is keyed on message_area_content rather
		// than R.id.message.
		Dialog closed = Sending.dialog(R.id.message_area_content);
		assertEquals("当前位置暂未开通服务", ((TextView) closed.findViewById(R.id.message_area_content)).getText().toString());
		assertFalse(voice.get().findViewById(R.id.button_record).isShown());
	}

	@Test
	public void aRequestNeedsAnAddressAndAWindowIsAskedAboutPastTheCutOffAndHearsWhenNobodyIsNear() {
		Sending.loggedIn("13800000082");
		Activity send = AppHarness.tab(0);
		// With no pick-up address, both the submit button and the company row answer with a toast.
		click(send, R.id.imagebutton_submit_express);
		assertEquals("请输入取件地址!", ShadowToast.getTextOfLatestToast());
		click(send, R.id.textview_company_default);
		assertEquals("请先输入取件地址", ShadowToast.getTextOfLatestToast());

		// a window today must start at least the lead time from now; it must not end before it starts
		shadowOf(send).setCurrentFocus(send.findViewById(R.id.editText_phone));
		// Focus goes to the phone box first, as in pickTomorrow, because clicking the time row
		// closes the keyboard of the focused view.
		click(send, R.id.relativelayout_time);
		TakeTimeSettingsActivity time = AppHarness.next(send, TakeTimeSettingsActivity.class);
		click(time, R.id.radiobutton_today);
		// The wheels are set to the current hour and minute, so the start is less than 30 minutes
		// ahead. At 09:15, for example, the start is 09:15 while the rule asks for one after
		// 09:45.
		Calendar today = Calendar.getInstance();
		((WheelView) time.findViewById(R.id.hour)).setActiveItem(today.get(Calendar.HOUR_OF_DAY), true);
		((WheelView) time.findViewById(R.id.mins)).setActiveItem(today.get(Calendar.MINUTE), true);
		click(time, R.id.button_confirm);
		assertEquals("起始时间必须晚于当前时间30分钟", ShadowToast.getTextOfLatestToast());
		// On tomorrow the hour wheel is set to 14, and after the deadline row is clicked the same
		// wheel is set to 10, so the window ends before it starts.
		click(time, R.id.radiobutton_tomorrow);
		((WheelView) time.findViewById(R.id.hour)).setActiveItem(14, true);
		click(time, R.id.relativelayLayout_deadline);
		((WheelView) time.findViewById(R.id.hour)).setActiveItem(10, true);
		click(time, R.id.button_confirm);
		assertEquals("截止时间不能晚于起始时间", ShadowToast.getTextOfLatestToast());
		assertFalse(time.isFinishing());
		// Cancel leaves the picker without changing the send tab's time.
		click(time, R.id.button_cancel);

		// past the cut-off (21:00) the user is asked first: cancel sends nothing, continue sends
		click(send, R.id.textview_Pick_up_address_default);
		Sending.pickPlace(send, "浦东", "浦东创新园A座");
		Sending.pickTomorrow(send, 22, 23);
		click(send, R.id.imagebutton_submit_express);
		Dialog late = Sending.dialog();
		assertEquals("现在时间较晚，快递员可能明天才能上门取件", Sending.message(late));
		// The positive button is the cancel here. The 300 ms pump has a condition that never
		// holds, so it only lets queued work run before the test checks that nothing was started.
		late.findViewById(R.id.positiveButton).performClick();
		AppHarness.pump(() -> false, 300);
		assertNull(shadowOf(send).getNextStartedActivity());
		// Submitting again brings the dialog back, and its negative button sends the request.
		click(send, R.id.imagebutton_submit_express);
		Sending.dialog().findViewById(R.id.negativeButton).performClick();

		// no courier near that place: the compete ends, and the message depends on the hour
		// (COMPETENOTIFYQUALITYTIME, 21:00)
		ActivityController<WaitforCompeteActivity> wait = SendingJobsTest.waiting(send);
		// The dialog is keyed on message_area_content, the layout this result uses.
		Dialog none = Sending.dialog(R.id.message_area_content);
		Calendar now = Calendar.getInstance();
		// The current time is turned into minutes since midnight and compared with 1260, which is
		// 21 × 60. At 20:59 that gives 1259 and the busy message; at 21:01 it gives 1261 and the
		// late message.
		assertEquals(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) <= 1260
				? "附近的快递员暂时都在忙，请稍后再试或指定快递公司" : "现在时间较晚，附近的快递员已下班，请明天再寄",
				((TextView) none.findViewById(R.id.message_area_content)).getText().toString());
		// Confirming the result dialog closes the waiting screen.
		none.findViewById(R.id.button_scope_affirm).performClick();
		assertTrue(wait.get().isFinishing());
		wait.pause().stop().destroy();
	}

	@Test
	public void aRequestCanBeCancelledWhileWaitingOrCancelledAndSentToAll() {
		Sending.loggedIn("13800000083");
		Activity send = AppHarness.tab(0);
		click(send, R.id.textview_Pick_up_address_default);
		Sending.pickPlace(send, "锦帆", "锦帆商务大厦");
		Sending.pickTomorrow(send, 10, 14);
		// no courier answers in time: the user cancels the request
		AppHarness.server.competeDelayMillis = 60000;
		click(send, R.id.imagebutton_submit_express);
		ActivityController<WaitforCompeteActivity> wait = SendingJobsTest.waiting(send);
		click(wait.get(), R.id.button_cancel);
		assertTrue(AppHarness.pump(() -> wait.get().isFinishing(), 5000));
		wait.pause().stop().destroy();
		// The cancel reaches the server: the newest deal is marked as cancelled by the user.
		assertEquals(ExpressDealStatus.ExpressDealCanceledByUser, SendingJobsTest.deals()[0].status);

		// here the chosen company has a site but no courier: the server says so (994)
		AppHarness.server.competeDelayMillis = 1000;
		click(send, R.id.textview_Pick_up_address_default);
		Sending.pickPlace(send, "晴川", "晴川小区");
		click(send, R.id.textview_company_default);
		Sending.pickCompany(send, "云雀速运");
		click(send, R.id.imagebutton_submit_express);
		Dialog noCourier = Sending.dialog();
		// The expected text begins with the two spaces the message starts with.
		assertTrue(Sending.message(noCourier).startsWith("  当前您指定公司的快递员不能提供服务"));
		// sent anyway, nobody takes it; the user cancels it and sends it to all companies
		noCourier.findViewById(R.id.negativeButton).performClick();
		ActivityController<WaitforCompeteActivity> again = SendingJobsTest.waiting(send);
		// Sending.dialog() is asked until a dialog other than noCourier is the latest one showing.
		assertTrue(AppHarness.pump(() -> Sending.dialog() != noCourier, 5000));
		Dialog busy = Sending.dialog();
		assertTrue(Sending.message(busy).startsWith("  当前您指定公司的快递员全忙"));
		// The positive button cancels the request to the chosen company and sends it to all
		// companies; taken then waits for the waiting screen to close.
		busy.findViewById(R.id.positiveButton).performClick();
		SendingJobsTest.taken(again);

		ExpressDealInfo[] deals = SendingJobsTest.deals();
		// deals[0] is the request that went to all companies and was taken, while deals[1] is the
		// one to the chosen company that was cancelled.
		assertEquals(ExpressDealStatus.ExpressDealComfirmed, deals[0].status);
		assertEquals("钱立新", deals[0].companyCode);
		assertEquals(ExpressDealStatus.ExpressDealCanceledByUser, deals[1].status);
		assertEquals("云雀速运", deals[1].companyName);
	}
}
