package com.dorritix.mossp.userclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.AccountInitActivity;
import com.dorritix.mossp.userclient.ui.activity.BusinessGuidanceActivity;
import com.dorritix.mossp.userclient.ui.activity.MainTabHostActivity;
import com.dorritix.mossp.userclient.ui.activity.StartActivity;
import com.dorritix.mossp.userclient.ui.activity.SweepstakeActivity;

/**
 * The README's start command (not a test: its name keeps it out of `mvn test`):
 *
 * <pre>mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dphone=13800000001]</pre>
 *
 * Starts the backend stand-in, then the app under Robolectric (MainApplication, which starts
 * BusinessService, and the launcher StartActivity) and follows the app's own flow: the start
 * screen, the first-launch guide, the main tabs. With a phone number it verifies the phone on the
 * way (account init with the code the stand-in's SMS gateway printed, then the login). Then it
 * visits each tab. Each screen's visible texts are printed as "== Screen ==" blocks.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		AppHarness.setUp();
		try {
			run(System.getProperty("phone"));
		} finally {
			AppHarness.tearDown();
		}
	}

	private static void run(String phone) {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		show("StartActivity", AppHarness.texts(start) + " " + texts(ShadowDialog.getLatestDialog()));

		Intent next = next();
		if (next != null && next.getComponent().getClassName().equals(BusinessGuidanceActivity.class.getName())) {
			BusinessGuidanceActivity guide = Robolectric.buildActivity(BusinessGuidanceActivity.class, next).setup().get();
			ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager_guidance);
			for (int i = 0; i < pages.getAdapter().getCount(); i++) {
				pages.setCurrentItem(i, false);
				settle();
				// the page on screen is the one scrolled to
				for (int c = 0; c < pages.getChildCount(); c++) {
					if (pages.getChildAt(c).getLeft() == pages.getScrollX()) {
						show("BusinessGuidanceActivity, page " + (i + 1), AppHarness.texts(pages.getChildAt(c)));
					}
				}
			}
			guide.findViewById(R.id.button_start_maintab).performClick();
			next = next();
		}
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class, next).setup().get();
		settle();
		show("MainTabHostActivity", AppHarness.texts(host));

		if (!TextUtils.isEmpty(phone)) {
			host = initAccount(host, phone);
		}

		TabHost tabs = host.getTabHost();
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
			try {
				Dialog before = ShadowDialog.getLatestDialog();
				tabs.setCurrentTab(i);
				settle();
				Activity tab = host.getLocalActivityManager().getCurrentActivity();
				show("tab " + i + ": " + tab.getClass().getSimpleName(), AppHarness.texts(host));
				// a dialog the tab opened and still shows (e.g. the login dialog of the message tab)
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != before && dialog != null && dialog.isShowing()) {
					show("dialog", texts(dialog));
					dialog.dismiss();
				}
			} catch (RuntimeException e) {
				show("tab " + i, "failed: " + e);
			}
		}
	}

	/** The message tab's login dialog, account init with the SMS code, then the login. */
	private static MainTabHostActivity initAccount(MainTabHostActivity host, String phone) {
		host.getTabHost().setCurrentTab(4);
		settle();
		Dialog login = ShadowDialog.getLatestDialog();
		show("dialog", texts(login));
		login.findViewById(R.id.positiveButton).performClick();
		Intent next = next();
		AccountInitActivity init = Robolectric.buildActivity(AccountInitActivity.class, next).setup().get();
		settle();
		show("AccountInitActivity", AppHarness.texts(init));

		((EditText) init.findViewById(R.id.editText_phoNum)).setText(phone);
		init.findViewById(R.id.btn_applyForAuthCode).performClick();
		AppHarness.pump(() -> AppHarness.smsCode(phone) != null, 10000);
		settle();
		show("toast", ShadowToast.getTextOfLatestToast());
		String code = AppHarness.smsCode(phone);
		if (code == null) {
			return host;
		}
		((EditText) init.findViewById(R.id.editText_authcode)).setText(code);
		init.findViewById(R.id.checkbox_clause).performClick();
		show("AccountInitActivity", AppHarness.texts(init));
		init.findViewById(R.id.btn_createAccount).performClick();
		next = next();
		if (next == null) {
			show("toast", ShadowToast.getTextOfLatestToast());
			return host;
		}
		if (next.getComponent().getClassName().equals(SweepstakeActivity.class.getName())) {
			SweepstakeActivity lottery = Robolectric.buildActivity(SweepstakeActivity.class, next).setup().get();
			settle();
			show("SweepstakeActivity", AppHarness.texts(lottery));
			View draw = lottery.findViewById(R.id.button_lottery);
			View result = lottery.findViewById(R.id.relativelayout_sweepstake_result);
			if (draw.isShown()) {
				draw.performClick();
				AppHarness.pump(() -> result.isShown(), 10000);
				settle();
				show("SweepstakeActivity", AppHarness.texts(lottery));
			}
			View close = lottery.findViewById(result.isShown() ? R.id.button_lottery_affirm : R.id.button_sweepstake_cancel);
			close.performClick();
			next = next();
		}
		if (next != null && next.getComponent().getClassName().equals(MainTabHostActivity.class.getName())) {
			host = Robolectric.buildActivity(MainTabHostActivity.class, next).setup().get();
			settle();
			show("MainTabHostActivity", AppHarness.texts(host));
		}
		return host;
	}

	/** The next screen the app starts, or null when none starts within 10 s. */
	private static Intent next() {
		Intent[] found = new Intent[1];
		AppHarness.pump(() -> (found[0] = shadowOf(AppHarness.app()).getNextStartedActivity()) != null, 10000);
		return found[0];
	}

	/**
	 * Lets the screen's tasks and the server's answers come in, with the main looper's clock
	 * going on meanwhile (its delayed messages, e.g. a loading dialog's dismissal, then run).
	 */
	private static void settle() {
		long last = System.currentTimeMillis();
		long end = last + 1000;
		while (last < end) {
			AppHarness.pump(() -> true, 0);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
		}
	}

	private static void show(String screen, String texts) {
		System.out.println("== " + screen + " ==");
		System.out.println("   " + texts);
	}

	private static String texts(Dialog dialog) {
		return dialog == null || !dialog.isShowing() ? "" : AppHarness.texts(dialog.getWindow().getDecorView());
	}
}
