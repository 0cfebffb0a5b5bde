package com.dorritix.mossp.userclient.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import android.support.v4.content.LocalBroadcastManager;

import app.deal.ice.AccountInitHolder;
import app.deal.ice.ContactInfo;
import app.deal.ice.NewPhoneAuthCodeHolder;
import app.deal.ice.TaggedIdHolder;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.service.BusinessState;
import com.dorritix.mossp.userclient.ui.activity.MainTabHostActivity;
import com.dorritix.mossp.userclient.util.PrefsUtil;

import mosspserver.MosspServer;

/**
 * Runs the app under Robolectric against the backend stand-in: starts the server at the app's
 * router address, starts the services the app starts (as the system would), pumps the main looper
 * while the app's timer, session and task threads work, opens the main screen's tabs and the screens
 * a click starts, calls a page's bridge as its script would, and reads back what a screen or list
 * shows and the SMS codes the stand-in sends.
 * The steps the jobs share (a new account, its login, a deal sent) are here too. tearDown stops what
 * a run started, so the next one starts clean.
 */
public final class AppHarness {

	/** A place in Shanghai near the stand-in's seeded sites and couriers. */
	public static final double LATITUDE = 31.2310;
	public static final double LONGITUDE = 121.4720;

	public static MosspServer server;
	private static final List<ServiceController<? extends Service>> services = new ArrayList<>();
	private static final StringBuffer console = new StringBuffer();
	private static Map<Field, Object> startFlags;
	private static PrintStream originalOut;

	private AppHarness() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the stand-in (fast competition and replies) and gives the device a location. */
	public static MosspServer setUp() {
		teeConsole();
		console.setLength(0);
		usePreferencesOf(app());
		if (startFlags == null) {
			startFlags = appFlags();
		}
		server = MosspServer.start(app().getString(R.string.router_address));
		server.competeDelayMillis = 200;
		server.replyDelayMillis = 200;
		setLocation(LATITUDE, LONGITUDE);
		return server;
	}

	/**
	 * PrefsUtil keeps the application it first saw; Robolectric makes a new one for each test, so
	 * the preferences it reads are pointed at this test's.
	 */
	private static void usePreferencesOf(Application application) {
		try {
			Field f = PrefsUtil.class.getDeclaredField("application");
			f.setAccessible(true);
			f.set(null, application);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Stops the services, the sessions' threads and the stand-in, and clears the app's statics. */
	public static void tearDown() {
		try {
			for (ServiceController<? extends Service> c : services) {
				c.destroy();
			}
		} finally {
			services.clear();
			stopSessionsAndServer();
			// The next test's MainApplication starts as in a fresh process (see asInANewProcess),
			// and the preferences it reads before setUp (PrefsUtil still holds this test's
			// application then) are empty.
			asInANewProcess();
			app().getSharedPreferences("userdata", Context.MODE_PRIVATE).edit().clear().commit();
		}
	}

	/**
	 * The app's next start on the same stand-in, preferences and database: its services and
	 * sessions stop as when its process ends, then MainApplication starts again.
	 */
	public static void restartApp() {
		for (ServiceController<? extends Service> c : services) {
			c.destroy();
		}
		services.clear();
		MosspServer running = server;
		server = null;
		stopSessionsAndServer();
		server = running;
		while (shadowOf(app()).getNextStartedService() != null) {
			// what the last process asked to start goes with it
		}
		asInANewProcess();
		app().onCreate();
		pump(() -> !MainApplication.locating, 2000);
	}

	/**
	 * What a new process starts with, where the sandbox keeps classes across tests: MainApplication's
	 * flags as the first start left them, and a new LocalBroadcastManager (the old one still
	 * holds the receivers of the screens the last run left open).
	 */
	private static void asInANewProcess() {
		try {
			for (Map.Entry<Field, Object> e : startFlags.entrySet()) {
				e.getKey().set(null, e.getValue());
			}
			Field lbm = LocalBroadcastManager.class.getDeclaredField("mInstance");
			lbm.setAccessible(true);
			lbm.set(null, null);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** MainApplication's static flags (primitives and strings) and their values. */
	private static Map<Field, Object> appFlags() {
		Map<Field, Object> flags = new HashMap<>();
		for (Field f : MainApplication.class.getDeclaredFields()) {
			int m = f.getModifiers();
			if (Modifier.isStatic(m) && !Modifier.isFinal(m) && (f.getType().isPrimitive() || f.getType() == String.class)) {
				f.setAccessible(true);
				try {
					flags.put(f, f.get(null));
				} catch (IllegalAccessException ex) {
					throw new IllegalStateException(ex);
				}
			}
		}
		return flags;
	}

	private static void stopSessionsAndServer() {
		if (MainApplication.userSession != null) {
			MainApplication.userSession.cleanup();
		}
		if (MainApplication.preServiceSession != null) {
			MainApplication.preServiceSession.cleanup();
		}
		MainApplication.userSession = null;
		MainApplication.preServiceSession = null;
		MainApplication.sessionRouterAddress = null;
		MainApplication.sessionToken = null;
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** The device's last known position, then the app locates again. */
	public static void setLocation(double latitude, double longitude) {
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
		MainApplication.startLocating();
		pump(() -> !MainApplication.locating, 2000);
	}

	/**
	 * A user with an account, made as account init makes it (through the pre-service session and
	 * the SMS code the stand-in sends), then the login the app starts on com.user.login.
	 */
	public static String registerUser(String phone) {
		String userId = newAccount(phone);
		logIn(userId, phone);
		return userId;
	}

	/** An account made as account init makes it, not logged in yet: its user id. */
	public static String newAccount(String phone) {
		startServices();
		if (!pump(() -> MainApplication.preServiceSession != null && MainApplication.preServiceSession.createSession(), 15000)) {
			throw new AssertionError("no pre-service session");
		}
		NewPhoneAuthCodeHolder code = new NewPhoneAuthCodeHolder();
		if (!MainApplication.preServiceSession.applyPhoneNumAuthCode(phone, code)) {
			throw new AssertionError("no SMS code: " + (code.value == null ? null : code.value.retCode));
		}
		AccountInitHolder account = new AccountInitHolder();
		if (!MainApplication.preServiceSession.userAccountInitV1(phone, null, smsCode(phone), account)) {
			throw new AssertionError("no account: " + account.value.retCode);
		}
		return account.value.userId;
	}

	/** Keeps the account as account init does, then the login the app starts on com.user.login. */
	public static void logIn(String userId, String phone) {
		PrefsUtil.setUserId(userId);
		PrefsUtil.setPhoneNumber(phone);
		LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("com.user.login"));
		loggedIn();
	}

	/** A deal sent as the send tab sends it (BusinessSession.sendExpressReq), at AppHarness's position: its id. */
	public static String sendDeal(String userId) {
		ContactInfo order = new ContactInfo();
		order.title = userId;
		order.author = "13800000001";
		order.publisher = "上海市黄浦区西藏中路120号";
		order.city = "3楼";
		order.latitude = LATITUDE;
		order.longitude = LONGITUDE;
		order.code = 1;
		TaggedIdHolder deal = new TaggedIdHolder();
		assertTrue(MainApplication.userSession.sendExpressReq(order, deal));
		return deal.value.label;
	}

	/** Creates the services the app asked to start, and runs their start command. */
	public static void startServices() {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			ServiceController<? extends Service> existing = null;
			for (ServiceController<? extends Service> c : services) {
				if (c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
					existing = c;
				}
			}
			if (existing != null) {
				existing.withIntent(intent).startCommand(0, services.size());
				continue;
			}
			try {
				Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Runs the main looper and the started services until the condition holds; false after
	 * timeoutMs.
	 */
	public static boolean pump(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			startServices();
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Starts the app's service and waits until it has logged the given user in. */
	public static void loggedIn() {
		startServices();
		if (!pump(() -> (BusinessService.currentState == BusinessState.login_success
				|| BusinessService.currentState == BusinessState.heart_beat) && MainApplication.sessionToken != null, 15000)) {
			throw new AssertionError("no login, state " + BusinessService.currentState);
		}
	}

	/** The main screen, showing tab i. */
	public static MainTabHostActivity host(int tab) {
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		host.getTabHost().setCurrentTab(tab);
		return host;
	}

	/** The activity of tab i of the main screen. */
	public static Activity tab(int i) {
		return host(i).getLocalActivityManager().getCurrentActivity();
	}

	/** The screen the last click on `from` started, created and shown as the system would. */
	public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** As open, the screen itself. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		return open(from, cls).get();
	}

	/** Calls a method of a page's bridge (`didawebapp`) as the page's script would. */
	public static void script(WebView page, String method, Object... args) throws Exception {
		Object bridge = shadowOf(page).getJavascriptInterface("didawebapp");
		for (Method m : bridge.getClass().getMethods()) {
			if (m.getName().equals(method)) {
				m.setAccessible(true);
				m.invoke(bridge, args);
			}
		}
	}

	/** The row of a list, as its adapter builds it. */
	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** What each row of a list shows (the rowTexts of each), a line a row. */
	public static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(rowTexts(row(list, i))).append('\n');
		}
		return sb.toString();
	}

	/** The non-empty texts of a row's text views that are themselves visible, in layout order, each in brackets. */
	public static String rowTexts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append('[').append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(rowTexts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** The text of the screen's view id (a TextView or an EditText). */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The visible texts of an activity, in layout order: what its screen shows. */
	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The visible texts of a view and the views it holds, in layout order (an empty field's hint). */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString().trim();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t.length() == 0) {
				t = ((TextView) v).getHint();
			}
			if (t != null && t.length() > 0) {
				sb.append('[').append(t.toString().replace('\n', ' ')).append("] ");
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** The last SMS code the stand-in sent to the phone (it prints its SMS gateway's messages). */
	public static String smsCode(String phone) {
		Matcher m = Pattern.compile("SMS to " + Pattern.quote(phone) + ": (\\d+)").matcher(console);
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	/** Keeps a copy of what is printed, while still printing it. */
	private static synchronized void teeConsole() {
		if (originalOut != null) {
			return;
		}
		originalOut = System.out;
		final PrintStream out = originalOut;
		System.setOut(new PrintStream(new OutputStream() {
			private final ByteArrayOutputStream line = new ByteArrayOutputStream();

			// A whole line goes out at once: surefire's console decodes each write on its own, so
			// the bytes of one character written one by one would not come out as that character.
			@Override
			public synchronized void write(int b) {
				line.write(b);
				if (b == '\n') {
					byte[] bytes = line.toByteArray();
					out.write(bytes, 0, bytes.length);
					console.append(new String(bytes, StandardCharsets.UTF_8));
					line.reset();
				}
			}
		}, true));
	}
}
