/*
 * Drives the recommend screen and the share dialog opened from tab 5 through AppHarness, with a
 * user registered before each test. One test feeds a fake contacts provider to the contact picker
 * and waits for the server to accept the recommendation. Another checks the empty-number toast,
 * and that the screen stays open after the server refuses a short number. The last presses each
 * share channel in turn on the same dialog.
 */
package com.dorritix.mossp.userclient.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.ui.activity.RecommendShareSoftwareActivity;

/** Recommending and sharing the app from the Me tab, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecommendShareTest {

	/** The contacts provider: one phone row, _id 7. */
	public static class Contacts extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Every query gets the same four columns. The row is returned when there are no selection
		 * arguments, or when the first argument is "7"; a lookup by any other id finds nothing.
		 */
		@Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { Phone._ID, Phone.HAS_PHONE_NUMBER, Phone.NUMBER, Phone.TYPE });
			if (args == null || args[0].equals("7")) {
				c.addRow(new Object[] { 7, 1, "13900000007", Phone.TYPE_MOBILE });
			}
			return c;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() {
		// AppHarness.setUp must run before registerUser; tearDown undoes it after each test.
		AppHarness.setUp();
		AppHarness.registerUser("13800000001");
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	private static RecommendShareSoftwareActivity recommendScreen() {
		// next hands back the RecommendShareSoftwareActivity that the click on the recommend row
		// started.
		Activity me = AppHarness.tab(5);
		me.findViewById(R.id.layout_me_recommend).performClick();
		return AppHarness.next(me, RecommendShareSoftwareActivity.class);
	}

	@Test
	public void recommendToAPickedContactReachesTheServer() {
		// Registered under the contacts authority, so the screen's lookup of the picked Phone URI
		// reaches the Contacts provider above.
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		RecommendShareSoftwareActivity rec = recommendScreen();

		rec.findViewById(R.id.button_adrr).performClick();
		Intent pick = shadowOf(rec).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick comes back as RESULT_OK with a URI ending in 7. Whether the screen queries by
		// URI or by id, the provider returns its one row, so that number fills the phone field.
		shadowOf(rec).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
		assertEquals("13900000007", ((EditText) rec.findViewById(R.id.editText_recommPhoneNum)).getText().toString());

		rec.findViewById(R.id.imagebutton_submit).performClick();
		// The screen finishing within the limit is the sign that the server accepted the
		// recommendation.
		assertTrue(AppHarness.pump(rec::isFinishing, 10000));
	}

	@Test
	public void anEmptyNumberIsRefusedAndAServerRefusalKeepsTheScreen() {
		RecommendShareSoftwareActivity rec = recommendScreen();
		EditText phone = (EditText) rec.findViewById(R.id.editText_recommPhoneNum);

		rec.findViewById(R.id.imagebutton_submit).performClick();
		assertEquals("请填入推荐人电话！", ShadowToast.getTextOfLatestToast());
		// With the field empty only a toast appears; no loading dialog is shown.
		assertNull(ShadowDialog.getLatestDialog());

		// A short but non-empty number passes the local check. The loading dialog opens, and the
		// server's refusal comes back as a toast.
		phone.setText("1390000");
		rec.findViewById(R.id.imagebutton_submit).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(AppHarness.pump(() -> "推荐软件失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// The loading dialog stays up at least 500 ms.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// After the refusal the screen stays open so the number can be corrected; only cancel
		// closes it.
		assertFalse(rec.isFinishing());

		rec.findViewById(R.id.button_recommend_cancel).performClick();
		assertTrue(rec.isFinishing());
	}

	@Test
	public void theShareDialogsChannelsGoOutThroughIntentsAndTheSdks() {
		Activity me = AppHarness.tab(5);
		// The share text is the server's configuration, synced after the login.
		assertTrue(AppHarness.pump(() -> BusinessService.getConfigOrDefault(PreferenceKeys.shareIdAContentKey, null) != null, 10000));
		// Read once the sync is done, so the SMS body can be compared with exactly the text the
		// server sent.
		String content = BusinessService.getConfigOrDefault(PreferenceKeys.shareIdAContentKey, null);

		me.findViewById(R.id.layout_me_share).performClick();
		// This one dialog is kept for every later click on the share row, so the test relies on
		// the screen reshowing the same instance.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_share_sms).performClick();
		assertFalse(dialog.isShowing());
		Intent sms = shadowOf(me).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The empty smsto: address leaves the recipient to the user; the body carries the share
		// text.
		assertEquals("smsto:", sms.getDataString());
		assertEquals(content, sms.getStringExtra("sms_body"));

		// WeChat is not installed: the request goes nowhere and nothing opens.
		me.findViewById(R.id.layout_me_share).performClick();
		dialog.findViewById(R.id.btn_share_wx_friend).performClick();
		assertFalse(dialog.isShowing());
		// getNextStartedActivity consumes the queue, so null means this channel started nothing
		// after the SMS intent was read.
		assertNull(shadowOf(me).getNextStartedActivity());

		// Weibo without a token asks for authorisation, which the user cancels.
		me.findViewById(R.id.layout_me_share).performClick();
		dialog.findViewById(R.id.btn_share_sina).performClick();
		String canceled = me.getString(R.string.weibosdk_demo_toast_share_canceled);
		// The expected text is looked up from the app's resources rather than written out.
		assertTrue(AppHarness.pump(() -> canceled.equals(ShadowToast.getTextOfLatestToast()), 2000));

		me.findViewById(R.id.layout_me_share).performClick();
		dialog.findViewById(R.id.linearlayout_express_share).performClick();
		// The last channel is only checked for closing the dialog.
		assertFalse(dialog.isShowing());
	}
}
