/*
 * Drives the favourite-courier, deal-history and pickup-address screens by their clicks under
 * Robolectric, with AppHarness starting the MosspServer, the app's services and a logged-in user
 * before each test and stopping them after. Each test reads results back from what lists and
 * toasts show, from ExpressDatabase, and from the server's reports. The scan and deleteRow helpers
 * replace a camera scan and a long-press delete. Both expect the click just before them to have
 * started the scan screen or shown the list they act on.
 */
package com.dorritix.mossp.userclient.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.AddAddressActivity;
import com.dorritix.mossp.userclient.ui.activity.CaptureScanIDActivity;
import com.dorritix.mossp.userclient.ui.activity.CurrExpressDealTabActivity;
import com.dorritix.mossp.userclient.ui.activity.HistoryExpressActivity;
import com.dorritix.mossp.userclient.ui.activity.MyAddressActivity;
import com.dorritix.mossp.userclient.ui.activity.MyCourierActivity;
import com.dorritix.mossp.userclient.ui.activity.PoiSearchActivity;
import com.dorritix.mossp.userclient.ui.activity.UserPaymentMannerActivity;
import com.dorritix.mossp.userclient.util.StoragePaths;

/** Favourite couriers, deal history and pickup addresses on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouriersAndAddressesTest {

	/**
	 * The account registerUser makes for each test; the first test's paid deal is sent for it.
	 */
	private String userId;

	@Before
	public void setUp() {
		AppHarness.setUp();
		userId = AppHarness.registerUser("13800000001");
		// UserPaymentMannerActivity keeps its express numbers in a static list that outlives a
		// test in the same sandbox, so numbers from an earlier test are cleared before the offline
		// payment below.
		UserPaymentMannerActivity.expressIds.clear();
	}

	@After
	public void tearDown() {
		// Destroys the services and sessions, stops the server and resets MainApplication's
		// statics and stored preferences, so the next test starts as a new process would.
		AppHarness.tearDown();
	}

	/** Types the number into the scan screen the last click opened, as a scan would hand it in. */
	private static void scan(Activity from, String number) {
		// next asserts that the last activity started from `from` is the scan screen and builds it
		// through its full start-up.
		CaptureScanIDActivity scan = AppHarness.next(from, CaptureScanIDActivity.class);
		((EditText) scan.findViewById(R.id.edittext_scanid)).setText(number);
		scan.findViewById(R.id.btn_scan_confirm).performClick();
		// One pass whose condition holds at once: it starts any requested service and runs the
		// main looper until idle, so work posted by the confirm click runs before the caller
		// checks the outcome.
		AppHarness.pump(() -> true, 0);
	}

	/** Confirms the delete dialog a long press on row i of the list shows. */
	private static void deleteRow(ListView list, int i) {
		// The listener is called directly with a row view that the adapter builds detached from
		// the list, and the position doubles as the row id.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The confirm button has one of two ids depending on the dialog's layout: positiveButton
		// is tried first, and btn_comfirm is used when it is absent.
		View ok = confirm.findViewById(R.id.positiveButton);
		(ok != null ? ok : confirm.findViewById(R.id.btn_comfirm)).performClick();
	}

	@Test
	public void aCourierIsAddedByNumberListedAndDeletedAndAPaidDealLeavesHistory() {
		// Tab 0 of the main screen is the send tab, whose courier field opens the
		// favourite-courier list.
		Activity sendTab = AppHarness.tab(0);
		sendTab.findViewById(R.id.textview_courier).performClick();
		MyCourierActivity couriers = AppHarness.next(sendTab, MyCourierActivity.class);

		couriers.findViewById(R.id.button_increase).performClick();
		// Adding a courier shows a dialog whose scan icon starts the scan screen that scan() fills
		// in.
		ShadowDialog.getLatestDialog().findViewById(R.id.imageview_scan).performClick();
		scan(couriers, "C9999");
		// An id the server does not know must be refused with this toast; the test waits up to
		// five seconds because the check is asynchronous.
		assertTrue(AppHarness.pump(() -> "无效的二维码！".equals(ShadowToast.getTextOfLatestToast()), 5000));

		couriers.findViewById(R.id.button_increase).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imageview_scan).performClick();
		scan(couriers, Deals.COURIER_ID);
		ListView list = couriers.findViewById(R.id.listview_courier);
		File photo = new File(StoragePaths.getCourierPhotoPath(Deals.COURIER_ID));
		// Adding is done once the list holds exactly one row and the courier's photo file has at
		// least one byte; both arrive asynchronously.
		assertTrue(AppHarness.pump(() -> list.getAdapter().getCount() == 1 && photo.length() > 0, 5000));
		// the courier's details as the stand-in gave them
		String row = AppHarness.rows(list);
		assertTrue(row, row.contains("[" + Deals.COURIER_PHONE + "][" + Deals.COMPANY + "]"));
		deleteRow(list, 0);
		// Deleting the only row hides the list instead of leaving it empty, and the courier is
		// gone from the database as well as from the screen.
		assertEquals(View.GONE, list.getVisibility());
		ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
		assertEquals(0, db.getFavoriteCouriers().size());
		db.close();

		// a paid deal is kept in the history, which lists and deletes it
		Deals.taken(userId, 1);
		assertTrue(Deals.payOffline(Deals.paymentOfFirstDeal(), "YQ100000000601", "10"));
		// dealsTab(0) waits for the no-data layout, so the paid deal must have left the current
		// list.
		CurrExpressDealTabActivity deals = Deals.dealsTab(0);
		deals.findViewById(R.id.button_history_express).performClick();
		HistoryExpressActivity history = AppHarness.next(deals, HistoryExpressActivity.class);
		ListView rows = history.findViewById(R.id.listview_indent_info);
		assertTrue(AppHarness.rows(rows).contains("[YQ100000000601]"));
		deleteRow(rows, 0);
		// As with couriers, deleting the last history row hides the list and empties the stored
		// history.
		assertEquals(View.GONE, rows.getVisibility());
		db = new ExpressDatabase(MainApplication.getInstance(), true);
		assertEquals(0, db.getHistoryDeals().size());
		db.close();
	}

	@Test
	public void pickupAddressesAreAddedEditedAndDeleted() {
		// Tab 5's address entry opens the address list, which is kept as a controller so the test
		// can pause and resume it.
		Activity me = AppHarness.tab(5);
		me.findViewById(R.id.layout_me_address).performClick();
		ActivityController<MyAddressActivity> screen = AppHarness.open(me, MyAddressActivity.class);
		MyAddressActivity addresses = screen.get();
		ListView list = addresses.findViewById(R.id.listview_address);

		addresses.findViewById(R.id.button_increase).performClick();
		AddAddressActivity add = AppHarness.next(addresses, AddAddressActivity.class);
		// Saving before any place is picked is refused with a toast, and the add screen stays
		// open.
		add.findViewById(R.id.imagebutton_save).performClick();
		assertEquals("请选取取件地址", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.relativeLayout_address).performClick();
		PoiSearchActivity search = AppHarness.next(add, PoiSearchActivity.class);
		((EditText) search.findViewById(R.id.editText_searchKeyWords)).setText("锦帆");
		ListView places = search.findViewById(R.id.listView_poiResult);
		// Search results arrive asynchronously; the first one is picked, and the single pump lets
		// the pick reach the add screen before it is saved.
		assertTrue(AppHarness.pump(() -> places.getAdapter().getCount() > 0, 5000));
		places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
		AppHarness.pump(() -> true, 0);
		add.findViewById(R.id.imagebutton_save).performClick();
		assertTrue(add.isFinishing());
		// the address goes to the server as the code sends it: the user and the add-address action
		assertTrue(AppHarness.pump(() -> AppHarness.server.reports().contains("action " + userId + " mossp.addmyaddress"), 5000));

		// The new row is looked for only after a pause and resume of the address screen.
		screen.pause().resume();
		assertTrue(AppHarness.rows(list).contains("[锦帆商务大厦]"));
		// saving an edit without picking a new place keeps the stored location
		ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
		double latitude = db.getLatestAddress().getLatitude();
		// A latitude of zero would make the comparison below prove nothing, so the picked place
		// must have stored a real one.
		assertTrue(latitude != 0);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Opening the first row and saving at once is an edit with no new place picked.
		AppHarness.next(addresses, AddAddressActivity.class).findViewById(R.id.imagebutton_save).performClick();
		// The comparison has no tolerance: the latitude must be exactly the one read before the
		// edit.
		assertEquals(latitude, db.getLatestAddress().getLatitude(), 0);
		db.close();

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AddAddressActivity edit = AppHarness.next(addresses, AddAddressActivity.class);
		String shown = AppHarness.texts(edit);
		// The edit screen shows the edit title and the stored place name.
		assertTrue(shown, shown.contains("[修改常用地址]") && shown.contains("[锦帆商务大厦]"));
		edit.findViewById(R.id.relativeLayout_address).performClick();
		PoiSearchActivity again = AppHarness.next(edit, PoiSearchActivity.class);
		((EditText) again.findViewById(R.id.editText_searchKeyWords)).setText("晴川");
		ListView found = again.findViewById(R.id.listView_poiResult);
		assertTrue(AppHarness.pump(() -> found.getAdapter().getCount() > 0, 5000));
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		AppHarness.pump(() -> true, 0);
		edit.findViewById(R.id.imagebutton_save).performClick();

		screen.pause().resume();
		assertTrue(AppHarness.rows(list).contains("[晴川小区]"));
		int rows = list.getAdapter().getCount();
		deleteRow(list, 0);
		// Exactly one row goes; for example, one row before the delete leaves none.
		assertEquals(rows, list.getAdapter().getCount() + 1);
	}
}
