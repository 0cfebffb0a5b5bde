/*
 * Checks the current-deals tab under Robolectric. Deals are sent and taken through the user
 * session, then the tab's rows and buttons are clicked, and each click's started screen or intent
 * is read back. Cancelling is checked both from the tab and on CancelIndentActivity screens built
 * directly, including a cancel the server refuses.
 */
package com.dorritix.mossp.userclient.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.CancelIndentActivity;
import com.dorritix.mossp.userclient.ui.activity.CurrExpressDealTabActivity;
import com.dorritix.mossp.userclient.ui.activity.HistoryExpressActivity;
import com.dorritix.mossp.userclient.ui.activity.MessageChatActivity;
import com.dorritix.mossp.userclient.ui.activity.UserPaymentMannerActivity;
import com.dorritix.mossp.userclient.util.StoragePaths;

/** The current deals tab on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CurrentDealsTest {

	private String userId;

	@Before
	public void setUp() {
		AppHarness.setUp();
		userId = AppHarness.registerUser("13800000001");
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	@Test
	public void dealsComePagedAndEachButtonOpensWhatTheCodeSays() throws Exception {
		// ids keeps the send order, so ids[10] is the newest deal.
		String[] ids = Deals.taken(userId, 11);
		// eleven deals: the list asks for a second page of ten, newest first
		CurrExpressDealTabActivity tab = Deals.dealsTab(11);
		// The adapter builds row 0 from the newest deal, ids[10].
		View row = Deals.row(tab, 0);
		String shown = AppHarness.texts(tab);
		assertTrue(shown, shown.contains("[订单1] [" + Deals.COMPANY + "] [褚明辉] [" + Deals.COURIER_PHONE + "]"));

		// the row's courier has a photo: fetched in 10 KB ranges into his photo file
		File photo = new File(StoragePaths.getCourierPhotoPath(Deals.COURIER_ID));
		// More than 2 × 10240 = 20480 bytes means at least three ranges have arrived. Waiting for
		// an idle main looper as well lets pending work finish before the file is read.
		assertTrue(AppHarness.pump(() -> photo.length() > 2 * 10240 && shadowOf(tab.getMainLooper()).isIdle(), 5000));
		byte[] png = Files.readAllBytes(photo.toPath());
		// In a PNG file's signature, bytes 1 to 3 are the ASCII letters PNG.
		assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));

		row.findViewById(R.id.button_phone).performClick();
		// The phone button only opens the dialer with the courier's number; no call is placed.
		Intent dial = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + Deals.COURIER_PHONE, dial.getDataString());

		// chat: the deal is kept as a conversation and the chat screen shows its pickup window
		row.findViewById(R.id.button_information).performClick();
		MessageChatActivity chat = AppHarness.next(tab, MessageChatActivity.class);
		assertTrue(AppHarness.texts(chat).matches(".*\\[\\d\\d月\\d\\d日\\d\\d:\\d\\d-\\d\\d:\\d\\d\\].*"));

		row.findViewById(R.id.button_affirm).performClick();
		AppHarness.next(tab, UserPaymentMannerActivity.class);
		// The affirm button sets MainApplication.dealBeingPaid from row 0, so its id is the newest
		// deal, ids[10].
		assertEquals(ids[10], MainApplication.dealBeingPaid.getDealId());
		assertEquals(Deals.COMPANY, MainApplication.dealBeingPaid.getCompanyName());

		tab.findViewById(R.id.button_history_express).performClick();
		AppHarness.next(tab, HistoryExpressActivity.class);

		// cancel: the deal leaves the list when the tab shows again
		row.findViewById(R.id.button_cancel_express).performClick();
		CancelIndentActivity cancel = AppHarness.next(tab, CancelIndentActivity.class);
		cancel.findViewById(R.id.button_cancel_indent_affirm).performClick();
		assertTrue(AppHarness.pump(cancel::isFinishing, 5000));
		// Builds a new main screen and waits for ten rows: eleven deals were sent and one was
		// cancelled.
		Deals.dealsTab(10);
	}

	@Test
	public void aCancelTheServerRefusesKeepsTheScreen() {
		String deal = Deals.taken(userId, 1)[0];
		// Both screens are built from the same intent, so they cancel the same deal.
		Intent intent = new Intent().putExtra("userID", userId).putExtra("transID", deal);
		CancelIndentActivity first = Robolectric.buildActivity(CancelIndentActivity.class, intent).setup().get();
		CancelIndentActivity again = Robolectric.buildActivity(CancelIndentActivity.class, intent).setup().get();
		first.findViewById(R.id.button_cancel_indent_affirm).performClick();
		assertTrue(AppHarness.pump(first::isFinishing, 5000));
		// the deal is cancelled already: the server answers 409 and the screen stays for another try
		again.findViewById(R.id.button_cancel_indent_affirm).performClick();
		// Each pass of pumpTimed moves the main looper's clock on by 100 ms, so a dialog dismissed
		// after a delay does close.
		assertTrue(Deals.pumpTimed(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
		assertFalse(again.isFinishing());
	}
}
