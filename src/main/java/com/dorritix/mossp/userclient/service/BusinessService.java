package com.dorritix.mossp.userclient.service;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import Ice.BooleanHolder;
import Ice.Communicator;
import Ice.InitializationData;
import Ice.RouterPrx;
import Ice.Util;

import app.deal.ice.ArrayRecordHolder;
import app.deal.ice.ChatMessage;
import app.deal.ice.CodeRecordHolder;
import app.deal.ice.Entry;
import app.deal.ice.ExpressMgrPrx;
import app.deal.ice.ExpressMgrPrxHelper;
import app.deal.ice.ExtendedComplexRecord;
import app.deal.ice.ExtendedComplexRecordHolder;
import app.deal.ice.Extra;
import app.deal.ice.IdNameRecordHolder;
import app.deal.ice.IntPayload;
import app.deal.ice.LabeledItemRecord;
import app.deal.ice.NamedItemRecord;
import app.deal.ice.SizeRecordHolder;
import app.deal.ice.StringPair;
import app.deal.ice.SystemConfigHolder;
import app.deal.ice.TaggedMessage;
import protocol.UserManagerPrxHelper;
import routing.SessionRouter;
import routing.SessionRouterFactory;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.CompanyIdRule;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.data.TextRecord;
import com.dorritix.mossp.userclient.data.TextRecordAlt;
import com.dorritix.mossp.userclient.session.AltUploadTarget;
import com.dorritix.mossp.userclient.session.BusinessSession;
import com.dorritix.mossp.userclient.session.CallbackReceiver;
import com.dorritix.mossp.userclient.util.PrefsUtil;

/**
 * 业务服务: keeps the app connected. It routes (asks the router address for the router of this
 * client), creates the user's session or, without a user id, the pre-service session, logs in and
 * sets the voucher, keeps the session alive and rebuilds it, and loads the server's configuration.
 * Each step runs in dispatchLoginState on a timer thread and reports to BusinessHandler with the
 * message numbers it handles.
 */
public class BusinessService extends Service {

	public static BusinessState currentState = BusinessState.routerprx_none;

	/** The server's configuration as kept in the systemconfig table, read once and after each sync. */
	private static Map<String, String> config;

	BusinessHandler handler;
	boolean loginPending;
	TimerTask pollTask;
	Timer routerTimer;
	Timer configTimer;
	AlarmManager alarmManager;
	private LoginReceiver loginReceiver;
	/** The session whose heartbeat thread runs (one thread per session). */
	private BusinessSession heartbeatOf;
	private volatile boolean stopped;

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new BusinessHandler(this);
		routerTimer = new Timer("business-router", true);
		configTimer = new Timer("business-config", true);
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		loginReceiver = new LoginReceiver(this);
		IntentFilter filter = new IntentFilter("com.user.login");
		filter.addAction("com.userclient.newmsg.coming");
		LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
		currentState = BusinessState.routerprx_none;
		synchronized (BusinessService.class) {
			config = null;
		}
		pollTask = new HeartbeatTask(this);
		routerTimer.schedule(pollTask, 1);
	}

	/**
	 * Started again (boot, alarm): a logged-in session is checked at once, also one left at
	 * login_success when the handler skipped its heartbeat step after an account-init login.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (currentState == BusinessState.heart_beat || currentState == BusinessState.login_success) {
			handler.sendEmptyMessage(0);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		synchronized (this) {
			// Under the lock report() takes, so no step's outcome reaches the handler afterwards.
			stopped = true;
			handler.removeCallbacksAndMessages(null);
		}
		LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
		routerTimer.cancel();
		configTimer.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** One step of the login machine for currentState; the outcome goes to the handler. */
	void dispatchLoginState() {
		if (stopped) {
			return;
		}
		switch (currentState) {
		case routerprx_none:
			report(route() ? 11 : 12);
			break;
		case presession_uncreated:
			if (MainApplication.preServiceSession == null) {
				MainApplication.preServiceSession = new AltUploadTarget(MainApplication.sessionRouterAddress);
			}
			break;
		case session_uncreated:
			String userId = PrefsUtil.getUserId();
			if (TextUtils.isEmpty(userId)) {
				currentState = BusinessState.presession_uncreated;
				dispatchLoginState();
				break;
			}
			BusinessSession session = MainApplication.userSession;
			if (session == null) {
				session = new BusinessSession(userId, PrefsUtil.getHomeMosspId(), MainApplication.sessionRouterAddress);
				MainApplication.userSession = session;
			}
			report(session.connect() ? 13 : 14);
			break;
		case need_login:
			IdNameRecordHolder login = new IdNameRecordHolder();
			if (!MainApplication.userSession.userLogin(login)) {
				report(8);
			} else if (login.value != null && login.value.id != 0) {
				report(15);
			} else {
				report(7);
			}
			break;
		case login_success:
			if (heartbeatOf != MainApplication.userSession) {
				heartbeatOf = MainApplication.userSession;
				heartbeatOf.startHeartbeat();
			}
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.user.login.success"));
			loadOfflineMessages();
			report(0);
			break;
		case login_failed_accounterror:
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.user.login.needAccountinit"));
			break;
		case heart_beat:
			// The session's heartbeat thread refreshes it and rebuilds it when it dropped; it is
			// woken now and then so a lost session is found without waiting for its next round.
			MainApplication.userSession.wakeHeartbeat();
			report(0, MainApplication.sessionTimeoutMs / 2);
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches the messages that came while the user was away (a page at a time while the server
	 * has more) and hands each to the session's callback receiver as if it had been pushed: a
	 * courier's message (it names its deal) to pushUserMsg, a system message to pushSysMsg. Then
	 * the screens are told that the new messages are loaded.
	 */
	private void loadOfflineMessages() {
		BusinessSession session = MainApplication.userSession;
		CallbackReceiver receiver = session.getCallbackReceiver();
		BooleanHolder hasMore = new BooleanHolder();
		do {
			ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
			if (!session.getOfflineMsg(messages, hasMore)) {
				break;
			}
			for (ChatMessage message : messages) {
				if (TextUtils.isEmpty(message.signature)) {
					NamedItemRecord record = new NamedItemRecord();
					record.name = PrefsUtil.getUserId();
					record.item = message;
					receiver.pushSysMsg(record, new CodeRecordHolder(), null);
				} else {
					LabeledItemRecord record = new LabeledItemRecord();
					record.label = message.content;
					record.item = message;
					receiver.pushUserMsg(record, new SizeRecordHolder(), null);
				}
			}
		} while (hasMore.value && !stopped);
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.userclient.loadnewmsg.finished"));
	}

	private void report(int what) {
		report(what, 0);
	}

	/** Hands a step's outcome to the handler, unless the service has been destroyed meanwhile. */
	private synchronized void report(int what, long delayMillis) {
		if (!stopped) {
			handler.sendEmptyMessageDelayed(what, delayMillis);
		}
	}

	/** Logs in at the router address and keeps the router the server names for this client. */
	private boolean route() {
		Communicator communicator = null;
		try {
			InitializationData initData = new InitializationData();
			initData.properties = Util.createProperties();
			initData.properties.setProperty("Ice.Default.Router", MainApplication.routerAddress);
			communicator = Util.initialize(initData);
			RouterPrx router = AltUploadTarget.loginRouter(communicator);
			if (router == null) {
				return false;
			}
			MainApplication.sessionRouterAddress = router.toString();
			return true;
		} catch (Ice.LocalException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (communicator != null) {
				communicator.destroy();
			}
		}
	}

	/**
	 * Loads the server's configuration, the express companies with their number rules, and the
	 * page rules of the tracking and import screens into the database, in a pre-service session.
	 */
	void syncServerData() {
		Communicator communicator = null;
		try {
			InitializationData initData = new InitializationData();
			initData.properties = Util.createProperties();
			initData.properties.setProperty("Ice.Default.Router", MainApplication.sessionRouterAddress);
			communicator = Util.initialize(initData);
			SessionRouter router = SessionRouterFactory.create(communicator.getDefaultRouter());
			Map<String, String> ctx = new HashMap<String, String>();
			ctx.put("SessionType", "preservice");
			router.login(null, null, ctx);

			SystemConfigHolder configHolder = new SystemConfigHolder();
			UserManagerPrxHelper.narrow(communicator.stringToProxy("mossp.usermanager")).querySystemConfig(configHolder);
			ExpressMgrPrx expressMgr = ExpressMgrPrxHelper.checkedCast(communicator.stringToProxy("mossp.expressmgr"));
			ExtendedComplexRecordHolder companies = new ExtendedComplexRecordHolder();
			expressMgr.getQueryCompanyListV1(new IntPayload(), companies);
			ArrayRecordHolder rules = new ArrayRecordHolder();
			expressMgr.getEQueryJSConfig(new TaggedMessage(), rules);
			router.logout();

			ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), false);
			if (configHolder.value.retCode == 0) {
				db.clearSystemConfig();
				for (StringPair pair : configHolder.value.items) {
					db.insertSystemConfig(pair.first, pair.second);
				}
			}
			if (companies.value.version == 0) {
				storeCompanies(db, companies.value);
			}
			if (rules.value.version == 0) {
				db.clearImportJsDefines();
				for (Entry entry : rules.value.entries) {
					TextRecord record = new TextRecord();
					record.setFirst(entry.code);
					record.setSecond(entry.portalUrl);
					record.setThird(entry.urlKeyword);
					record.setFourth(entry.script);
					db.insertImportJsDefine(record);
				}
				db.clearExpressJsDefines();
				for (Extra extra : rules.value.extras) {
					TextRecordAlt record = new TextRecordAlt();
					record.setFirst(extra.code);
					record.setSecond(extra.portalUrl);
					record.setThird(extra.urlKeyword);
					record.setFourth(extra.script);
					db.insertExpressJsDefine(record);
				}
			}
			synchronized (BusinessService.class) {
				config = db.getSystemConfigs();
			}
			db.close();
		} catch (Ice.LocalException e) {
			e.printStackTrace();
		} catch (Ice.UserException e) {
			e.printStackTrace();
		} finally {
			if (communicator != null) {
				communicator.destroy();
			}
		}
	}

	/**
	 * items[i] is a company (id, name) and grid[i] its attributes by name: code, phoneNum,
	 * queryUrl, queryMode, onlineOrder, ordPortalUrl, ordServiceUrl, and idRule, the regular
	 * expression of its tracking numbers.
	 */
	private static void storeCompanies(ExpressDatabase db, ExtendedComplexRecord record) {
		db.clearCompanies();
		db.clearCompanyIdRules();
		for (int i = 0; i < record.items.length; i++) {
			Map<String, String> attributes = new HashMap<String, String>();
			for (StringPair pair : record.grid[i]) {
				attributes.put(pair.first, pair.second);
			}
			QueryCompany company = new QueryCompany();
			company.setRecordId(record.items[i].id);
			company.setName(record.items[i].name);
			company.setOrderSeq(i);
			company.setCode(attributes.get("code"));
			company.setPhoneNum(attributes.get("phoneNum"));
			company.setQueryUrl(attributes.get("queryUrl"));
			company.setQueryMode(parseInt(attributes.get("queryMode")));
			company.setOnlineOrder(parseInt(attributes.get("onlineOrder")));
			company.setOrdPortalUrl(attributes.get("ordPortalUrl"));
			company.setOrdServiceUrl(attributes.get("ordServiceUrl"));
			db.insertCompany(company);
			if (attributes.get("idRule") != null) {
				CompanyIdRule rule = new CompanyIdRule();
				rule.setCompanyId(record.items[i].id);
				rule.setRegex(attributes.get("idRule"));
				db.insertCompanyIdRule(rule);
			}
		}
	}

	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The server's configuration value of name, or defaultValue when the server has none. */
	public static String getConfigOrDefault(String name, String defaultValue) {
		synchronized (BusinessService.class) {
			if (config == null) {
				ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
				config = db.getSystemConfigs();
				db.close();
			}
			String value = config.get(name);
			return TextUtils.isEmpty(value) ? defaultValue : value;
		}
	}
}
