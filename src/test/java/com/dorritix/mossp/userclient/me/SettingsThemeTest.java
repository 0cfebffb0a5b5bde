/*
 * Checks the Me tab's settings, theme store and info screens, reaching them through AppHarness or
 * by building the activities directly. The notification test pushes a system message from the
 * server and reads the defaults of the raised notification, to see what the sound and vibration
 * switches decide. The theme test picks three skins in turn, pausing and resuming the host around
 * each pick. It then restarts the app to see the last skin kept. The last test opens and closes
 * the info screens one after another and waits for the update check's answer.
 */
package com.dorritix.mossp.userclient.me;

import static com.dorritix.mossp.userclient.host.AppHarness.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.AboutActivity;
import com.dorritix.mossp.userclient.ui.activity.AboutUsActivity;
import com.dorritix.mossp.userclient.ui.activity.CopyrightInfoActivity;
import com.dorritix.mossp.userclient.ui.activity.DisclaimerActivity;
import com.dorritix.mossp.userclient.ui.activity.MainTabHostActivity;
import com.dorritix.mossp.userclient.ui.activity.OpinionFeedbackActivity;
import com.dorritix.mossp.userclient.ui.activity.RecentActivityActivity;
import com.dorritix.mossp.userclient.ui.activity.SettingsActivity;
import com.dorritix.mossp.userclient.ui.activity.TermsOfServiceActivity;
import com.dorritix.mossp.userclient.ui.activity.ThemeStoreActivity;
import com.dorritix.mossp.userclient.ui.activity.UserGuideActivity;
import com.dorritix.mossp.userclient.util.PrefsUtil;

/** Settings, theme store and the about screens, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsThemeTest {

	@Before
	public void setUp() {
		AppHarness.setUp();
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	/**
	 * Assumes the view's background is a plain ColorDrawable; any other drawable fails the cast.
	 */
	private static int backgroundOf(Activity a, int id) {
		return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
	}

	private static int switchImage(Activity a, int id) {
		// Gives the resource id the background was loaded from, so the on and off switch images
		// are compared by id.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static void closes(Activity a, int button) {
		a.findViewById(button).performClick();
		// The simple class name is the assertion message, which tells which screen failed to
		// close.
		assertTrue(a.getClass().getSimpleName(), a.isFinishing());
	}

	/** The notification a system message pushed by the server raises. */
	private static Notification notificationOfAPush(String userId) {
		NotificationManager nm = (NotificationManager) AppHarness.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing first makes getNotification(0) this push's notification, not one left over from
		// an earlier push in the same test.
		nm.cancelAll();
		AppHarness.server.pushSystemMessage(userId, "通知", "新的优惠活动", false);
		assertTrue(AppHarness.pump(() -> shadowOf(nm).size() > 0, 10000));
		return shadowOf(nm).getNotification(0);
	}

	@Test
	public void settingsSwitchesPersistAndDecideTheSoundAndVibrationOfNotifications() {
		String userId = AppHarness.registerUser("13800000002");
		Activity me = AppHarness.tab(5);
		me.findViewById(R.id.layout_me_settings).performClick();
		SettingsActivity settings = next(me, SettingsActivity.class);
		// Masks the two flags: DEFAULT_SOUND 1 | DEFAULT_VIBRATE 2 gives 3. With sound on and
		// vibration off, defaults & both is 1.
		int both = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		// With untouched settings the push both sounds and vibrates.
		assertEquals(both, notificationOfAPush(userId).defaults & both);

		settings.findViewById(R.id.button_voiceentry).performClick();
		settings.findViewById(R.id.button_shake).performClick();
		assertEquals(R.drawable.img_turnoff, switchImage(settings, R.id.button_voiceentry));
		// With both switches off, the next push clears both flags without the screen being
		// reopened.
		assertEquals(0, notificationOfAPush(userId).defaults & both);
		closes(settings, R.id.btn_return);

		// A new SettingsActivity built outside the tab still shows both switches off, so the
		// choice was stored rather than held by the closed screen.
		SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(R.drawable.img_turnoff, switchImage(again, R.id.button_voiceentry));
		assertEquals(R.drawable.img_turnoff, switchImage(again, R.id.button_shake));
		again.findViewById(R.id.button_voiceentry).performClick();
		assertEquals(R.drawable.img_turnon, switchImage(again, R.id.button_voiceentry));
		// Only sound is back on, so the masked defaults are DEFAULT_SOUND alone.
		assertEquals(Notification.DEFAULT_SOUND, notificationOfAPush(userId).defaults & both);
	}

	@Test
	public void theThemeStoreReskinsEveryOpenScreenAndTheChoiceIsKept() {
		// Built directly rather than through AppHarness.tab, so the test holds the controller it
		// pauses and resumes below.
		ActivityController<MainTabHostActivity> hostController = Robolectric.buildActivity(MainTabHostActivity.class).setup();
		MainTabHostActivity host = hostController.get();
		host.getTabHost().setCurrentTab(5);
		Activity me = host.getLocalActivityManager().getCurrentActivity();
		// The label of tab 5, which later has to take each skin's colour.
		TextView meLabel = (TextView) host.getTabHost().getTabWidget().getChildTabViewAt(5).findViewById(R.id.textview_tab_label);
		assertEquals(View.VISIBLE, me.findViewById(R.id.layout_main_default).getVisibility());

		// The three arrays run in step: skin view i, the name PrefsUtil stores for it, and the
		// colour the titles take. Index 1 is the default skin.
		int[] skins = { R.id.imageview_skin_pinkcat, R.id.imageview_skin_default, R.id.imageview_skin_green };
		String[] names = { "pink", "default", "green" };
		int[] colors = { R.color.color_ff7bd5, R.color.color_2f90e3, R.color.color_3ac300 };
		for (int i = 0; i < skins.length; i++) {
			int color = host.getResources().getColor(colors[i]);
			me.findViewById(R.id.layout_me_themestore).performClick();
			// The host is paused while the store is open, and the Me screen's title is checked
			// only after the resume below.
			hostController.pause();
			ThemeStoreActivity store = next(me, ThemeStoreActivity.class);
			store.findViewById(skins[i]).performClick();
			assertEquals(names[i], PrefsUtil.getAppSkin());
			// The store reskins its own title as soon as the skin is clicked.
			assertEquals(color, backgroundOf(store, R.id.layout_title));
			// Running the queued main-looper work lets the tab label take the new colour while the
			// host is still paused.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(color, meLabel.getCurrentTextColor());
			closes(store, R.id.btn_return);

			hostController.resume();
			assertEquals(color, backgroundOf(me, R.id.layout_title));
			// Pink and green show layout_main and hide the default layout; the default skin, index
			// 1, does the reverse.
			boolean pinkOrGreen = i != 1;
			assertEquals(pinkOrGreen ? View.GONE : View.VISIBLE, me.findViewById(R.id.layout_main_default).getVisibility());
			assertEquals(pinkOrGreen ? View.VISIBLE : View.GONE, me.findViewById(R.id.layout_main).getVisibility());
		}

		// The choice is kept: at the app's next start the main screen and what it opens take it.
		AppHarness.restartApp();
		// The loop ended on index 2, so the stored skin is green and the rebuilt host must read it
		// back.
		host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		host.getTabHost().setCurrentTab(5);
		me = host.getLocalActivityManager().getCurrentActivity();
		int green = host.getResources().getColor(R.color.color_3ac300);
		assertEquals(green, backgroundOf(me, R.id.layout_title));
		assertEquals(View.VISIBLE, me.findViewById(R.id.layout_main).getVisibility());
		me.findViewById(R.id.layout_me_settings).performClick();
		SettingsActivity settings = next(me, SettingsActivity.class);
		assertEquals(green, backgroundOf(settings, R.id.layout_title));
		// The switch images follow the skin too, so the green skin uses its own on image.
		assertEquals(R.drawable.img_turnon_green, switchImage(settings, R.id.button_voiceentry));
	}

	@Test
	public void aboutAndTheInfoScreensOpenAndCloseAndTheUpdateCheckAnswers() throws Exception {
		Activity me = AppHarness.tab(5);
		me.findViewById(R.id.layout_me_recentactivity).performClick();
		closes(next(me, RecentActivityActivity.class), R.id.button_activity_cancel);

		me.findViewById(R.id.layout_me_settings).performClick();
		SettingsActivity settings = next(me, SettingsActivity.class);
		settings.findViewById(R.id.relativeLayout_userGuide).performClick();
		closes(next(settings, UserGuideActivity.class), R.id.btn_return);
		settings.findViewById(R.id.relativeLayout_opinionFeedback).performClick();
		closes(next(settings, OpinionFeedbackActivity.class), R.id.button_feedback_cancel);

		settings.findViewById(R.id.relativeLayout_About).performClick();
		AboutActivity about = next(settings, AboutActivity.class);
		TextView versionMark = (TextView) about.findViewById(R.id.textview_version_mark);
		// The update check answers asynchronously. pump waits for the version label to show the
		// text built around MainApplication.versionName.
		assertTrue(AppHarness.pump(() -> versionMark.getText().toString().equals("最新版本是" + MainApplication.versionName + ",无需更新"), 2000));
		// Once that answer is shown, the version row no longer takes clicks.
		assertFalse(about.findViewById(R.id.relativelayout_versioninfo).isClickable());
		about.findViewById(R.id.relativelayout_copyright_info).performClick();
		closes(next(about, CopyrightInfoActivity.class), R.id.button_copyright_close);
		about.findViewById(R.id.relativelayout_disclaimer).performClick();
		// the terms are a page the app ships in its assets
		TermsOfServiceActivity terms = next(about, TermsOfServiceActivity.class);
		String page = shadowOf((WebView) terms.findViewById(R.id.webview_terms_of_service)).getLastLoadedUrl();
		// Opening the asset proves the loaded URL names a file the app ships; AssetManager.open
		// throws if it is missing.
		terms.getAssets().open(page.replace("file:///android_asset/", "")).close();
		closes(terms, R.id.btn_return);
		about.findViewById(R.id.relativelayout_about_we).performClick();
		closes(next(about, AboutUsActivity.class), R.id.layout_return);
		about.findViewById(R.id.relativelayout_partner_community).performClick();
		// The partner row leaves the app through an ACTION_VIEW intent instead of opening one of
		// its own screens.
		assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
		closes(about, R.id.btn_return);
		closes(settings, R.id.layout_return);

		// No screen opens the disclaimer; started directly, it closes.
		closes(Robolectric.buildActivity(DisclaimerActivity.class).setup().get(), R.id.button_disclaimer_close);
	}
}
