package com.dorritix.mossp.userclient.sending;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.ui.activity.PoiSearchActivity;
import com.dorritix.mossp.userclient.ui.activity.SelectCompanyActivity;
import com.dorritix.mossp.userclient.ui.activity.TakeTimeSettingsActivity;
import com.dorritix.mossp.userclient.util.WheelView;

/** Steps the sending jobs share: the login, the place, company and time pickers, clicking a row by its text, and dialogs. */
final class Sending {

	private Sending() {
	}

	/** A user with an account, logged in, with the server's config and companies in the database. */
	static void loggedIn(String phone) {
		AppHarness.registerUser(phone);
		assertTrue(AppHarness.pump(() -> !BusinessService.getConfigOrDefault(PreferenceKeys.sendExpressTooLateKey, "").isEmpty(), 10000));
	}

	/** The Intent the last click on `from` started. */
	static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** Waits until the list shows at least one row. */
	static ListView filled(Activity a, int listId) {
		ListView list = a.findViewById(listId);
		assertTrue(AppHarness.pump(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
		return list;
	}

	/** Clicks the row whose texts contain `text`. */
	static void clickRow(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = AppHarness.row(list, i);
			if (AppHarness.rowTexts(row).contains(text)) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError(text + " not in " + AppHarness.rows(list));
	}

	/** In the place search the asking screen opened: types the keyword and picks the place. */
	static void pickPlace(Activity asking, String keyword, String place) {
		PoiSearchActivity search = AppHarness.next(asking, PoiSearchActivity.class);
		((EditText) search.findViewById(R.id.editText_searchKeyWords)).setText(keyword);
		clickRow(filled(search, R.id.listView_poiResult), place);
		assertTrue(search.isFinishing());
		AppHarness.pump(() -> true, 0);
	}

	/** In the company list the send tab opened: picks the company once the list is loaded. */
	static void pickCompany(Activity sendTab, String name) {
		SelectCompanyActivity select = AppHarness.next(sendTab, SelectCompanyActivity.class);
		clickRow(filled(select, R.id.listview_company), name);
		assertTrue(select.isFinishing());
		AppHarness.pump(() -> true, 0);
	}

	/**
	 * Opens the time screen from the send tab (after typing in its phone box, whose keyboard the
	 * click closes) and sets a window on tomorrow from startHour:00 to endHour:00.
	 */
	static void pickTomorrow(Activity sendTab, int startHour, int endHour) {
		shadowOf(sendTab).setCurrentFocus(sendTab.findViewById(R.id.editText_phone));
		sendTab.findViewById(R.id.relativelayout_time).performClick();
		TakeTimeSettingsActivity time = AppHarness.next(sendTab, TakeTimeSettingsActivity.class);
		time.findViewById(R.id.radiobutton_tomorrow).performClick();
		WheelView hours = time.findViewById(R.id.hour);
		WheelView minutes = time.findViewById(R.id.mins);
		hours.setActiveItem(startHour, true);
		minutes.setActiveItem(0, true);
		time.findViewById(R.id.relativelayLayout_deadline).performClick();
		hours.setActiveItem(endHour, true);
		minutes.setActiveItem(0, true);
		time.findViewById(R.id.button_confirm).performClick();
		assertTrue(time.isFinishing());
		AppHarness.pump(() -> true, 0);
	}

	/** The dialog last shown that has the view (waiting for it a little). */
	static Dialog dialog(int viewId) {
		assertTrue(AppHarness.pump(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(viewId) != null, 5000));
		return ShadowDialog.getLatestDialog();
	}

	/** The question dialog (DialogBuilder) last shown. */
	static Dialog dialog() {
		return dialog(R.id.message);
	}

	/** The message of a dialog made by DialogBuilder. */
	static String message(Dialog d) {
		return ((TextView) d.findViewById(R.id.message)).getText().toString();
	}
}
