package com.dorritix.mossp.userclient.deal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.deal.ice.DetailRecordHolder;
import app.deal.ice.DetailedRecord2;
import app.deal.ice.DetailedRecordRead_Holder;
import app.deal.ice.FlaggedRangeRecord;
import app.deal.ice.TransferBatchHolder;
import app.deal.ice.TripleText;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.CurrExpressDealTabActivity;
import com.dorritix.mossp.userclient.ui.activity.UserPaymentMannerActivity;

/** Steps the deal jobs share: deals the stand-in's courier takes, the deals tab, paying a deal. */
final class Deals {

	/** The courier nearest to AppHarness's position: he takes every deal made there. */
	static final String COURIER_ID = "C2021";
	static final String COURIER_PHONE = "13900002021";
	static final String COMPANY = "云雀速运";

	private Deals() {
	}

	/** Deals sent as the send tab sends them (BusinessSession.sendExpressReq), once the courier has taken them all. */
	static String[] taken(String userId, int count) {
		String[] ids = new String[count];
		for (int i = 0; i < count; i++) {
			ids[i] = AppHarness.sendDeal(userId);
		}
		assertTrue(AppHarness.pump(() -> open(userId) == 0, 5000));
		return ids;
	}

	/** How many of the user's open deals no courier has taken yet. */
	private static int open(String userId) {
		FlaggedRangeRecord r = new FlaggedRangeRecord();
		r.name = userId;
		r.start = 1;
		r.end = 100;
		TransferBatchHolder deals = new TransferBatchHolder();
		assertTrue(MainApplication.userSession.queryDealForUser(r, deals));
		int open = 0;
		for (int i = 0; i < deals.value.items.length; i++) {
			open += deals.value.items[i].statusCode < 2 ? 1 : 0;
		}
		return open;
	}

	/** Pays a taken deal as the payment screen does, and draws the payment's lottery: the voucher number won. */
	static String voucherFromPaying(String userId, String dealId, String voucherNo) {
		DetailedRecord2 pay = new DetailedRecord2();
		pay.userId = userId;
		pay.deviceInfo = dealId;
		pay.expressIds = "YQ1000000000" + dealId.substring(dealId.length() - 2);
		pay.amount = 10;
		pay.voucherNo = voucherNo;
		DetailedRecordRead_Holder paid = new DetailedRecordRead_Holder();
		assertTrue(MainApplication.userSession.userFinishDealOffline(pay, paid));
		TripleText draw = new TripleText();
		draw.first = userId;
		draw.second = paid.value.authCode;
		draw.third = paid.value.defineId;
		DetailRecordHolder prize = new DetailRecordHolder();
		assertTrue(MainApplication.userSession.drawLottery(draw, prize));
		return prize.value.subtitle;
	}

	/** Pumps as AppHarness.pump does, letting the main looper's clock run on (delayed dialog dismissals). */
	static boolean pumpTimed(BooleanSupplier condition, long timeoutMs) {
		return AppHarness.pump(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		}, timeoutMs);
	}

	/** The deals tab of the main screen, once it shows `rows` deals. */
	static CurrExpressDealTabActivity dealsTab(int rows) {
		CurrExpressDealTabActivity tab = (CurrExpressDealTabActivity) AppHarness.tab(3);
		ListView list = tab.findViewById(R.id.listview_current_indent);
		View none = tab.findViewById(R.id.linearLayout_current_indent_no_data);
		assertTrue(AppHarness.pump(() -> rows == 0 ? none.getVisibility() == View.VISIBLE
				: list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == rows, 5000));
		return tab;
	}

	/** Row i of the deals list, as its adapter builds it. */
	static View row(CurrExpressDealTabActivity tab, int i) {
		return AppHarness.row(tab.findViewById(R.id.listview_current_indent), i);
	}

	/** The payment screen of the first deal of the deals tab. */
	static UserPaymentMannerActivity paymentOfFirstDeal() {
		CurrExpressDealTabActivity tab = dealsTab(1);
		row(tab, 0).findViewById(R.id.button_affirm).performClick();
		return AppHarness.next(tab, UserPaymentMannerActivity.class);
	}

	/** Types the express number and the amount and pays offline; true when the screen closed. */
	static boolean payOffline(UserPaymentMannerActivity payment, String number, String amount) {
		((EditText) payment.findViewById(R.id.edittext_expressid)).setText(number);
		((EditText) payment.findViewById(R.id.edittext_money)).setText(amount);
		payment.findViewById(R.id.button_offline_pay).performClick();
		return AppHarness.pump(payment::isFinishing, 5000);
	}
}
