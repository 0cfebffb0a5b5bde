/*
 * Drives offline payment of a taken deal and the lottery after it, under Robolectric with
 * AppHarness's server and logged-in user. Deals.voucherFromPaying pays and draws through the user
 * session directly. This lets a test give the user vouchers, use them up or let them expire before
 * the payment screen opens. Results are read from the screen, the payment screen's statics,
 * MainApplication.dealBeingPaid, ExpressDatabase and the intent the payment starts.
 */
package com.dorritix.mossp.userclient.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.QueryExpress;
import com.dorritix.mossp.userclient.data.TransactionDetail;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.AffirmExpressIDActivity;
import com.dorritix.mossp.userclient.ui.activity.GetExpressVoucherActivity;
import com.dorritix.mossp.userclient.ui.activity.SweepstakeActivity;
import com.dorritix.mossp.userclient.ui.activity.UserPaymentMannerActivity;

/** Finishing a deal and paying offline, and the lottery after it, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	private String userId;

	@Before
	public void setUp() {
		AppHarness.setUp();
		userId = AppHarness.registerUser("13800000001");
		// the payment screen keeps its numbers and voucher in statics
		UserPaymentMannerActivity.expressIds.clear();
		// voucherId is null while no voucher is picked; refused() checks that it returns to null.
		UserPaymentMannerActivity.voucherId = null;
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	@Test
	public void twoNumbersAndAVoucherFinishTheDealOffline() {
		String[] deals = Deals.taken(userId, 2);
		// Paying deals[0] this way wins the user one voucher and leaves deals[1] as the only open
		// deal, which is what paymentOfFirstDeal waits for.
		Deals.voucherFromPaying(userId, deals[0], "");
		UserPaymentMannerActivity payment = Deals.paymentOfFirstDeal();

		payment.findViewById(R.id.button_multiple_expressid).performClick();
		AffirmExpressIDActivity numbers = AppHarness.next(payment, AffirmExpressIDActivity.class);
		numbers.findViewById(R.id.button_add_expressid).performClick();
		// Adding with an empty number is refused with a toast and adds nothing.
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
		EditText number = numbers.findViewById(R.id.edittext_add_expressid);
		number.setText("YQ100000000101");
		numbers.findViewById(R.id.button_add_expressid).performClick();
		number.setText("YQ100000000102");
		numbers.findViewById(R.id.button_add_expressid).performClick();
		numbers.findViewById(R.id.button_affirm_expressid).performClick();
		AppHarness.pump(() -> true, 0);
		assertEquals("YQ100000000101", AppHarness.text(payment, R.id.edittext_expressid));
		// The payment screen shows the first number in the field and the count of numbers, two,
		// separately.
		assertEquals("2", AppHarness.text(payment, R.id.textview_expressid_data));

		// the voucher the first payment's lottery gave, listed by the stand-in
		payment.findViewById(R.id.linearlayout_electron_voucher).performClick();
		GetExpressVoucherActivity vouchers = AppHarness.next(payment, GetExpressVoucherActivity.class);
		ListView list = vouchers.findViewById(R.id.listview_get_express_voucher);
		// Exactly one voucher is listed: the one won in the draw after the first payment.
		assertTrue(AppHarness.pump(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1, 5000));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AppHarness.pump(() -> true, 0);
		double voucher = UserPaymentMannerActivity.voucherAmount;
		// Picking it sets the static voucherAmount, which the screen shows with two decimals and
		// the unit; for example, 3 shows as 3.00元.
		assertEquals(String.format("%.2f元", voucher), AppHarness.text(payment, R.id.textview_electron_voucher));

		((EditText) payment.findViewById(R.id.edittext_money)).setText("12");
		// The amount field appends the unit to what is typed.
		assertEquals("12元", AppHarness.text(payment, R.id.edittext_money));
		payment.findViewById(R.id.button_offline_pay).performClick();
		assertTrue(AppHarness.pump(payment::isFinishing, 5000));

		// the amount the stand-in took (less the voucher) comes back rounded; PaymentHandler keeps it as the order id
		assertEquals(String.valueOf(Math.round(Math.max(0, 12 - voucher))), MainApplication.dealBeingPaid.getOrderId());
		ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
		ArrayList<?> history = db.getHistoryDeals();
		QueryExpress parcel = db.getExpressOrder("YQ100000000102");
		db.close();
		assertEquals(1, history.size());
		// The stored history entry holds the comma-joined numbers in the field getPushTime reads
		// and the amount in the field getCourierPhone reads.
		assertEquals("YQ100000000101,YQ100000000102", ((TransactionDetail) history.get(0)).getPushTime());
		assertEquals("12", ((TransactionDetail) history.get(0)).getCourierPhone());
		// Each entered number is also stored as a parcel with the deal's company.
		assertEquals(Deals.COMPANY, parcel.getCompanyName());

		// the payment earned a lottery draw
		Intent next = shadowOf(payment).getNextStartedActivity();
		assertEquals(SweepstakeActivity.class.getName(), next.getComponent().getClassName());
		// The payment's lottery is started with the define id L-PAY.
		assertEquals("L-PAY", next.getStringExtra("lotteryDefineID"));
	}

	@Test
	public void theLotteryResultComesFromTheStandInAndADrawCountsOnce() {
		String deal = Deals.taken(userId, 1)[0];
		UserPaymentMannerActivity payment = Deals.paymentOfFirstDeal();
		assertTrue(Deals.payOffline(payment, "YQ100000000201", "10"));
		// The draw screen is built from the exact intent the payment started.
		Intent draw = shadowOf(payment).getNextStartedActivity();
		SweepstakeActivity lottery = Robolectric.buildActivity(SweepstakeActivity.class, draw).setup().get();
		lottery.findViewById(R.id.button_lottery).performClick();
		assertTrue(AppHarness.pump(() -> lottery.findViewById(R.id.relativelayout_sweepstake_result).getVisibility() == View.VISIBLE, 5000));
		String shown = AppHarness.texts(lottery);
		// the payment lottery's prizes are 3 or 8 yuan cash vouchers, valid 15 days
		assertTrue(shown, shown.matches(".*\\[[38]元代金劵\\] \\[有效期至\\d{4}年\\d\\d月\\d\\d日\\].*"));
		// After the draw, dealBeingPaid is still the deal just paid.
		assertEquals(deal, MainApplication.dealBeingPaid.getDealId());

		// the same draw again: the stand-in refuses the used chance
		SweepstakeActivity again = Robolectric.buildActivity(SweepstakeActivity.class, draw).setup().get();
		again.findViewById(R.id.button_lottery).performClick();
		assertTrue(AppHarness.pump(() -> "抽奖失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	@Test
	public void emptyFieldsAndRefusedVouchersAreShownAsTheCodeSays() {
		// Five of the six deals are paid here, which leaves one for the payment screen.
		String[] deals = Deals.taken(userId, 6);
		String v1 = Deals.voucherFromPaying(userId, deals[0], "");
		String v2 = Deals.voucherFromPaying(userId, deals[1], v1);
		String v3 = Deals.voucherFromPaying(userId, deals[2], v2);
		// v1..v3 are used: the payment lottery's limit of three per user is reached
		String v4 = Deals.voucherFromPaying(userId, deals[3], v3);
		// With zero validity, the next voucher won has expired as soon as it is issued.
		AppHarness.server.voucherValidMillis = 0;
		String expired = Deals.voucherFromPaying(userId, deals[4], "");
		UserPaymentMannerActivity payment = Deals.paymentOfFirstDeal();

		payment.findViewById(R.id.button_offline_pay).performClick();
		// Fields are checked in order: the express number first, then the amount.
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
		((EditText) payment.findViewById(R.id.edittext_expressid)).setText("YQ100000000301");
		payment.findViewById(R.id.button_offline_pay).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		// deleting the digits leaves the unit sign, which is refused as a wrong amount
		((EditText) payment.findViewById(R.id.edittext_money)).setText("10");
		((EditText) payment.findViewById(R.id.edittext_money)).setText("元");
		payment.findViewById(R.id.button_offline_pay).performClick();
		assertEquals("输入的金额有误", ShadowToast.getTextOfLatestToast());

		// v1 was spent on deals[1], V000000000 was never issued, expired has no validity left, and
		// v4 is of the kind already used three times.
		refused(payment, v1, "您输入的代金券已被使用!");
		refused(payment, "V000000000", "您输入的代金券不存在!");
		refused(payment, expired, "您输入的代金券已过期!");
		refused(payment, v4, "您使用此类代金券的次数超过限制!");
	}

	/** Picks the voucher as the voucher list does, pays, and sees it refused with the message and dropped. */
	private static void refused(UserPaymentMannerActivity payment, String voucherNo, String message) {
		UserPaymentMannerActivity.voucherId = voucherNo;
		// voucherId and voucherAmount are set as the voucher list sets them; the broadcast makes
		// the payment screen show the pick.
		UserPaymentMannerActivity.voucherAmount = 3;
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
				new Intent("com.select.voucher.update.payment.broadcast"));
		AppHarness.pump(() -> true, 0);
		((EditText) payment.findViewById(R.id.edittext_money)).setText("10");
		// Resetting first means a toast with the same text from an earlier call cannot satisfy the
		// wait.
		ShadowToast.reset();
		payment.findViewById(R.id.button_offline_pay).performClick();
		assertTrue(AppHarness.pump(() -> message.equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals("", AppHarness.text(payment, R.id.textview_electron_voucher));
		assertNull(UserPaymentMannerActivity.voucherId);
		// A refusal drops the voucher from the screen and from the statics, and keeps the payment
		// screen open for another try.
		assertFalse(payment.isFinishing());
	}
}
