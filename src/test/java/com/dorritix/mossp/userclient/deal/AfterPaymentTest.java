/*
 * Drives the after-payment screens under Robolectric against the server AppHarness starts. Each
 * test registers a user, waits for the notify-recipient config text, takes one deal, pays it
 * offline from the deals tab and cancels the lottery to reach InformRecipientsActivity. One test
 * checks the dial and SMS intents that screen starts; the other moves on to the thanks screen and
 * checks that the comment, the favourite and the complaint each reach the server's report list,
 * the favourite also landing in the local ExpressDatabase.
 */
package com.dorritix.mossp.userclient.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.data.CourierInfo;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.ui.activity.ComplainCourierActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressThankEvaluateActivity;
import com.dorritix.mossp.userclient.ui.activity.InformRecipientsActivity;
import com.dorritix.mossp.userclient.ui.activity.SweepstakeActivity;
import com.dorritix.mossp.userclient.ui.activity.UserPaymentMannerActivity;

/** Notifying the recipient, and thanking, rating, favouring and complaining, after a paid deal, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AfterPaymentTest {

	/**
	 * The registered user and the id of its taken deal; both appear in the server report lines the
	 * tests match.
	 */
	private String userId;
	private String deal;

	@Before
	public void setUp() {
		AppHarness.setUp();
		userId = AppHarness.registerUser("13800000001");
		// The SMS text checked later is built from this config value, so setup waits up to 10 s
		// for BusinessService to hold a non-empty one.
		assertTrue(AppHarness.pump(() -> !BusinessService.getConfigOrDefault(PreferenceKeys.notifySjrContentKey, "").isEmpty(), 10000));
		// These static fields outlive a test; clearing them keeps an earlier test's chosen express
		// ids or voucher out of this payment.
		UserPaymentMannerActivity.expressIds.clear();
		UserPaymentMannerActivity.voucherId = null;
		deal = Deals.taken(userId, 1)[0];
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	/** Pays the deal from the deals tab and skips the lottery: the recipient screen. */
	private InformRecipientsActivity paidAndNotifying(String number) {
		UserPaymentMannerActivity payment = Deals.paymentOfFirstDeal();
		// payOffline must report success for this tracking number before the lottery screen can
		// follow.
		assertTrue(Deals.payOffline(payment, number, "10"));
		SweepstakeActivity lottery = AppHarness.next(payment, SweepstakeActivity.class);
		// Cancelling instead of drawing moves straight on to the recipient screen.
		lottery.findViewById(R.id.button_sweepstake_cancel).performClick();
		return AppHarness.next(lottery, InformRecipientsActivity.class);
	}

	@Test
	public void theRecipientIsToldTheNumberAndCompanyByPhoneOrSms() throws Exception {
		InformRecipientsActivity inform = paidAndNotifying("YQ100000000401");

		inform.findViewById(R.id.linearlayout_phone).performClick();
		Intent dial = shadowOf(inform).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Both intents carry bare tel: and smsto: URIs with no number; the message travels in the
		// sms_body extra.
		assertEquals("tel:", dial.getDataString());

		inform.findViewById(R.id.linearlayout_send_message).performClick();
		Intent sms = shadowOf(inform).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		// the stand-in's config text with the number, the deal's company and the link filled in
		assertEquals("我给你寄了云雀速运的快件，单号YQ100000000401，可以在这里查看物流：http://www.mossp.example/track?no=YQ100000000401&company="
				+ URLEncoder.encode(Deals.COMPANY, "UTF-8"), sms.getStringExtra("sms_body"));
	}

	@Test
	public void theCourierIsRatedSavedAndComplainedAbout() {
		InformRecipientsActivity inform = paidAndNotifying("YQ100000000501");
		inform.findViewById(R.id.button_informrecipients_cancel).performClick();
		ExpressThankEvaluateActivity thanks = AppHarness.next(inform, ExpressThankEvaluateActivity.class);

		((RatingBar) thanks.findViewById(R.id.ratingBar_service_attitude)).setRating(5);
		((EditText) thanks.findViewById(R.id.editText_reimburse_cause)).setText("准时上门");
		thanks.findViewById(R.id.imagebutton_submit).performClick();
		assertTrue(AppHarness.pump(() -> "提交评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// The 5 is the attitude rating set above; the second figure comes from a rating this test
		// leaves untouched.
		assertTrue(AppHarness.server.reports().contains("comment " + deal + " 5/4: 准时上门"));

		// the courier of the deal becomes a favourite, here and on the server
		thanks.findViewById(R.id.button_favorites).performClick();
		assertEquals("收藏快递员 " + Deals.COURIER_PHONE + " 成功！", ShadowToast.getTextOfLatestToast());
		// A fresh ExpressDatabase on the app instance reads what the favourite click stored; it is
		// closed before the asserts, so a failing assert leaves no handle open.
		ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
		ArrayList<?> favourites = db.getFavoriteCouriers();
		db.close();
		assertEquals(1, favourites.size());
		assertEquals(Deals.COMPANY, ((CourierInfo) favourites.get(0)).getCompanyName());
		// The toast and the local row are checked at once, but the server's report of the
		// favourite comes asynchronously, hence the pump of up to 5 s.
		assertTrue(AppHarness.pump(() -> AppHarness.server.reports().contains("action " + userId + " mossp.addmycourier"), 5000));

		thanks.findViewById(R.id.button_complain).performClick();
		ComplainCourierActivity complain = AppHarness.next(thanks, ComplainCourierActivity.class);
		// Submitting with empty content only shows the prompt toast and keeps the screen; the
		// second submit, with text, finishes the activity.
		complain.findViewById(R.id.button_complain_submit).performClick();
		assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
		((EditText) complain.findViewById(R.id.edittext_complain_content)).setText("态度不好");
		complain.findViewById(R.id.button_complain_submit).performClick();
		assertTrue(AppHarness.pump(complain::isFinishing, 5000));
		// The full report list is the failure message, so a miss shows what did arrive; only the
		// part up to the parenthesis is matched.
		assertTrue(AppHarness.server.reports().toString(), AppHarness.server.reports().toString()
				.contains("complaint by " + userId + " about " + Deals.COURIER_ID + " (" ));
	}
}
