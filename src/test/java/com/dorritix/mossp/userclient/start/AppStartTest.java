package com.dorritix.mossp.userclient.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.deal.ice.DetailedRecordHolder;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.SystemMessage;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.service.BusinessState;
import com.dorritix.mossp.userclient.session.BusinessSession;
import com.dorritix.mossp.userclient.ui.activity.AccountInitActivity;
import com.dorritix.mossp.userclient.ui.activity.BusinessGuidanceActivity;
import com.dorritix.mossp.userclient.ui.activity.MainTabHostActivity;
import com.dorritix.mossp.userclient.ui.activity.StartActivity;
import com.dorritix.mossp.userclient.ui.activity.SweepstakeActivity;
import com.dorritix.mossp.userclient.util.PrefsUtil;

/** The app's start on the backend stand-in: account init from the start screen, silent login and heartbeat, pushed system messages. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void setUp() {
		AppHarness.setUp();
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	/** The next screen the app started (waiting for it). */
	static Intent next(Class<? extends Activity> expected) {
		Intent[] found = new Intent[1];
		AppHarness.pump(() -> (found[0] = shadowOf(AppHarness.app()).getNextStartedActivity()) != null, 8000);
		assertNotNull("no screen started, expected " + expected.getSimpleName(), found[0]);
		assertEquals(expected.getName(), found[0].getComponent().getClassName());
		return found[0];
	}

	/** start -> guide -> main tabs (StartActivity waits for a login broadcast or its 4 s timer). */
	static MainTabHostActivity startToMainTabs() {
		Robolectric.buildActivity(StartActivity.class).setup();
		Intent guide = next(BusinessGuidanceActivity.class);
		Activity g = Robolectric.buildActivity(BusinessGuidanceActivity.class, guide).setup().get();
		ViewPager pages = (ViewPager) g.findViewById(R.id.viewpager_guidance);
		pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
		g.findViewById(R.id.button_start_maintab).performClick();
		return Robolectric.buildActivity(MainTabHostActivity.class, next(MainTabHostActivity.class)).setup().get();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		AppHarness.pump(() -> true, 0);
	}

	/** Waits for the AsyncTasks and the handler, then gives the newest toast. */
	static String toastAfter(String previous) {
		AppHarness.pump(() -> ShadowToast.getLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(previous), 8000);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void newUserInitsAccountFromStartAndLogsIn() throws Exception {
		String phone = "13800000011";
		MainTabHostActivity host = startToMainTabs();
		// the message tab asks a user without an id to verify the phone
		host.getTabHost().setCurrentTab(4);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		Intent init = next(AccountInitActivity.class);
		AppHarness.pump(() -> MainApplication.sessionRouterAddress != null, 8000);
		Activity a = Robolectric.buildActivity(AccountInitActivity.class, init).setup().get();

		click(a, R.id.btn_applyForAuthCode);
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(AppHarness.smsCode(phone));

		type(a, R.id.editText_phoNum, phone);
		click(a, R.id.btn_applyForAuthCode);
		assertEquals("申请验证码成功,请留意短信通知", toastAfter("手机号码不能为空"));
		String code = AppHarness.smsCode(phone);
		assertNotNull(code);
		// no second request until the server's wait is counted down
		assertFalse(a.findViewById(R.id.btn_applyForAuthCode).isEnabled());

		a.findViewById(R.id.checkbox_clause).performClick();
		type(a, R.id.editText_authcode, code.equals("000000") ? "111111" : "000000");
		click(a, R.id.btn_createAccount);
		assertEquals("您输入的验证码不正确，请重新输入", toastAfter("申请验证码成功,请留意短信通知"));
		assertNull(PrefsUtil.getUserId());

		type(a, R.id.editText_authcode, code);
		click(a, R.id.btn_createAccount);
		// com.user.login: the service connects, logs in and sets the voucher; the new account's
		// lottery screen comes first
		Intent lottery = next(SweepstakeActivity.class);
		assertNotNull(lottery.getStringExtra("lotteryAuthCode"));
		assertTrue(a.isFinishing());
		String userId = PrefsUtil.getUserId();
		assertNotNull(userId);
		assertEquals(phone, PrefsUtil.getPhoneNumber());
		assertTrue(BusinessService.currentState == BusinessState.login_success
				|| BusinessService.currentState == BusinessState.heart_beat);
		// the server takes the session as the user's: a call that needs the voucher succeeds
		assertTrue(MainApplication.userSession.getCourierInfo(userId, "C2021", new DetailedRecordHolder()));
		// the session alarm restarts the service, which steps on to the heartbeat
		AlarmManager alarms = (AlarmManager) AppHarness.app().getSystemService(Context.ALARM_SERVICE);
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		assertTrue(AppHarness.pump(() -> BusinessService.currentState == BusinessState.heart_beat, 5000));
	}

	@Test
	public void savedUserLogsInSilentlyAndHeartbeatKeepsAndRebuildsTheSession() throws InterruptedException {
		AppHarness.server.sessionTimeoutSeconds = 1;
		String userId = AppHarness.registerUser("13800000021");
		// the first start showed the guide; the next start of the app:
		MainApplication.notifySettings.setFirstLaunch(false);
		AppHarness.restartApp();
		AtomicInteger relogins = new AtomicInteger();
		LocalBroadcastManager.getInstance(AppHarness.app()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				relogins.incrementAndGet();
			}
		}, new IntentFilter("com.user.login"));

		long started = System.currentTimeMillis();
		Robolectric.buildActivity(StartActivity.class).setup();
		next(MainTabHostActivity.class);
		// the login broadcast took the start screen on, not its 4 s timer; no account init
		assertTrue(System.currentTimeMillis() - started < 4000);
		assertNotNull(MainApplication.sessionToken);
		assertNull(MainApplication.preServiceSession);
		BusinessSession session = MainApplication.userSession;

		// refreshed every half timeout: alive well past the 1 s timeout, never rebuilt
		MainApplication.uploading = false;
		long since = System.currentTimeMillis();
		assertTrue(AppHarness.pump(() -> MainApplication.lastHeartbeatTime > since + 1500, 5000));
		assertFalse(MainApplication.uploading);
		assertTrue(session.getCourierInfo(userId, "C2021", new DetailedRecordHolder()));

		// nothing refreshes it for longer than the timeout: the stand-in drops it, the next refresh
		// fails and the heartbeat connects again and sets the voucher again
		synchronized (session) {
			Thread.sleep(1500);
		}
		assertTrue(AppHarness.pump(() -> MainApplication.uploading, 3000));
		long dropped = System.currentTimeMillis();
		assertTrue(AppHarness.pump(() -> MainApplication.lastHeartbeatTime > dropped, 3000));
		assertTrue(session.getCourierInfo(userId, "C2021", new DetailedRecordHolder()));
		assertEquals(0, relogins.get());
		assertTrue(session == MainApplication.userSession);
	}

	@Test
	public void pushedSystemMessageIsStoredNotifiedAndCountedOnTheTab() {
		String userId = AppHarness.registerUser("13800000031");
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		TextView badge = (TextView) host.getTabHost().getTabWidget().getChildTabViewAt(4).findViewById(R.id.textview_tab_badge);
		assertEquals(View.GONE, badge.getVisibility());
		NotificationManager nm = (NotificationManager) AppHarness.app().getSystemService(Context.NOTIFICATION_SERVICE);

		AppHarness.server.pushSystemMessage(userId, "系统通知", "本周末快递正常收派", false);
		assertTrue(AppHarness.pump(() -> "1".equals(badge.getText().toString()), 5000));
		assertEquals(View.VISIBLE, badge.getVisibility());
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, n.defaults);
		assertEquals("收到新的消息", n.tickerText);
		ExpressDatabase db = new ExpressDatabase(AppHarness.app(), true);
		ArrayList<?> msgs = db.getSystemMsgs();
		db.close();
		assertEquals(1, msgs.size());
		SystemMessage m = (SystemMessage) msgs.get(0);
		assertEquals("系统通知", m.getMsgTitle());
		assertEquals("本周末快递正常收派", m.getMsgContent());
		assertEquals(SystemMessage.YES, m.getUnread());

		// with the sound prompt off in the settings the next one vibrates without sound
		MainApplication.appSwitches.setVoiceEntryOn(false);
		nm.cancelAll();
		AppHarness.server.pushSystemMessage(userId, "系统通知", "下周一起运费调整", false);
		assertTrue(AppHarness.pump(() -> "2".equals(badge.getText().toString()), 5000));
		assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE, shadowOf(nm).getNotification(0).defaults);
	}

	@Test
	public void accountInitRefusesABadPhoneNoAgreementAnExpiredCodeAndASecondRequest() {
		AppHarness.startServices();
		AppHarness.pump(() -> MainApplication.sessionRouterAddress != null, 8000);
		Activity a = Robolectric.buildActivity(AccountInitActivity.class).setup().get();
		type(a, R.id.editText_phoNum, "1380000004");
		click(a, R.id.btn_applyForAuthCode);
		assertEquals("您输入的手机号码格式有误,请确认您的手机号码!", ShadowToast.getTextOfLatestToast());

		// codes the server sends from now on expire at once
		AppHarness.server.authCodeLifetimeMillis = 0;
		type(a, R.id.editText_phoNum, "13800000041");
		click(a, R.id.btn_applyForAuthCode);
		assertEquals("申请验证码成功,请留意短信通知", toastAfter("您输入的手机号码格式有误,请确认您的手机号码!"));
		type(a, R.id.editText_authcode, AppHarness.smsCode("13800000041"));
		click(a, R.id.btn_createAccount);
		assertEquals("请同意注册协议", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.checkbox_clause).performClick();
		click(a, R.id.btn_createAccount);
		assertEquals("验证码已过期，请重新申请", toastAfter("请同意注册协议"));
		assertNull(PrefsUtil.getUserId());

		// the screen opened again within the server's wait: the code is not sent again
		Activity b = Robolectric.buildActivity(AccountInitActivity.class).setup().get();
		type(b, R.id.editText_phoNum, "13800000041");
		click(b, R.id.btn_applyForAuthCode);
		assertEquals("您已申请过验证码,请耐心等待短信通知", toastAfter("验证码已过期，请重新申请"));
		assertTrue(b.findViewById(R.id.btn_applyForAuthCode).isEnabled());
	}

	@Test
	public void savedUserTheServerDoesNotKnowIsSentBackToAccountInit() {
		PrefsUtil.setUserId("10009999");
		PrefsUtil.setPhoneNumber("13800000051");
		MainApplication.notifySettings.setFirstLaunch(false);
		AppHarness.restartApp();
		long started = System.currentTimeMillis();
		Robolectric.buildActivity(StartActivity.class).setup();
		Intent tabs = next(MainTabHostActivity.class);
		// the login's need-account-init broadcast took the start screen on
		assertTrue(System.currentTimeMillis() - started < 4000);
		assertEquals(BusinessState.login_failed_accounterror, BusinessService.currentState);
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class, tabs).setup().get();

		// a call the server refuses (not logged in) asks for the login again; its need-account-init
		// broadcast now reaches the tab host, which forgets the saved user
		assertFalse(MainApplication.userSession.getCourierInfo("10009999", "C2021", new DetailedRecordHolder()));
		assertTrue(AppHarness.pump(() -> PrefsUtil.getUserId() == null, 8000));
		assertNull(PrefsUtil.getPhoneNumber());
		host.getTabHost().setCurrentTab(4);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
	}
}
