package com.dorritix.mossp.userclient.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.ui.activity.MainTabHostActivity;
import com.dorritix.mossp.userclient.ui.activity.PoiSearchActivity;
import com.dorritix.mossp.userclient.ui.activity.SelectCompanyActivity;
import com.dorritix.mossp.userclient.ui.activity.TakeTimeSettingsActivity;
import com.dorritix.mossp.userclient.util.WheelView;

/** Steps the sending jobs share: the main tabs, the screens a click opens, and what lists and dialogs show. */
final class Sending {

	private Sending() {
	}

	/** A user with an account, logged in, with the server's config and companies in the database. */
	static void loggedIn(String phone) {
		AppHarness.registerUser(phone);
		assertTrue(AppHarness.pump(() -> !BusinessService.getConfigOrDefault(PreferenceKeys.sendExpressTooLateKey, "").isEmpty(), 10000));
	}

	/** The app's main screen showing tab i; returns the tab's activity. */
	static Activity tab(int i) {
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		host.getTabHost().setCurrentTab(i);
		return host.getLocalActivityManager().getCurrentActivity();
	}

	/** The screen the last click on `from` started, created and shown as the system would. */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** The Intent the last click on `from` started. */
	static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** The row of a list, as its adapter builds it. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The texts a view shows, in layout order. */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append('[').append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** What each row of a list shows. */
	static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(texts(row(list, i))).append('\n');
		}
		return sb.toString();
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
			View row = row(list, i);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError(text + " not in " + rows(list));
	}

	/** In the place search the asking screen opened: types the keyword and picks the place. */
	static void pickPlace(Activity asking, String keyword, String place) {
		PoiSearchActivity search = open(asking, PoiSearchActivity.class).get();
		((EditText) search.findViewById(R.id.editText_searchKeyWords)).setText(keyword);
		clickRow(filled(search, R.id.listView_poiResult), place);
		assertTrue(search.isFinishing());
		AppHarness.pump(() -> true, 0);
	}

	/** In the company list the send tab opened: picks the company once the list is loaded. */
	static void pickCompany(Activity sendTab, String name) {
		SelectCompanyActivity select = open(sendTab, SelectCompanyActivity.class).get();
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
		TakeTimeSettingsActivity time = open(sendTab, TakeTimeSettingsActivity.class).get();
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
