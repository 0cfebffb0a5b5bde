package com.dorritix.mossp.userclient.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import app.deal.ice.ContactInfo;
import app.deal.ice.PlaceInfo;
import app.deal.ice.ResourceDetail;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.CourierInfo;
import com.dorritix.mossp.userclient.data.AppStats;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.session.AltUploadTarget;
import com.dorritix.mossp.userclient.session.BusinessSession;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.task.QueryStatusTask;
import com.dorritix.mossp.userclient.wxapi.ShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: state the screens share, the sessions to the server (created by
 * BusinessService from the router address), location and event tracking.
 */
public class MainApplication extends Application {

	private static MainApplication instance;

	// ---- server and sessions ----
	/** The router the app first asks for its route: R.string.router_address, this machine by default. */
	public static String routerAddress;
	/** The router of the route the server gave (null until routed); the sessions connect through it. */
	public static String sessionRouterAddress;
	/** The logged-in session of a user with an id. */
	public static BusinessSession userSession;
	/** The pre-service session of a user without an id yet. */
	public static AltUploadTarget preServiceSession;
	/** Ice.Override.Timeout and Ice.Override.ConnectTimeout of the sessions, in milliseconds. */
	public static String requestTimeout = "10000";
	public static String connectTimeout = "5000";
	/** Period of the alarm that restarts BusinessService. */
	public static long sessionTimeoutMs = 120 * 1000;
	/** The user voucher of the logged-in session (userLoginV2). */
	public static String sessionToken;
	/** When the heartbeat last ran (ms). */
	public static long lastHeartbeatTime;
	/** Set when the session dropped and is rebuilt, or after a login. */
	public static boolean uploading;
	public static boolean newMessagePending;
	public static boolean networkError;

	// ---- device and version ----
	public static String deviceId;
	public static int versionCode;
	public static String versionName;
	/** Distribution channel: its number goes to the server with the device info. */
	public static int channelId = 1;
	public static String channelName = "default";
	/** Screen size "height*width". */
	public static String screenSize;

	// ---- location ----
	public static BMapManager mapManager;
	public static BDLocation lastLocation;
	public static String cityName;
	public static boolean locating;
	public static boolean locateFailed;

	// ---- settings and shared screen state ----
	/** The theme: ThemeHelper.defaultTheme, pinkTheme or greenTheme. */
	public static String currentTheme;
	public static AppSwitches appSwitches;
	public static AppSwitches notifySettings;
	/** The deal being paid, from the current deals list to the payment, thanks and history screens. */
	public static AppStats dealBeingPaid = new AppStats();
	/** The courier last fetched with getCourierInfo. */
	public static CourierInfo fetchedCourier = new CourierInfo();
	/** The request of a plain pickup order (SendExpressTask). */
	public static ContactInfo pickupRequest = new ContactInfo();
	/** The request of an order to a chosen courier (SendSpecTask). */
	public static ResourceDetail courierOrderRequest = new ResourceDetail();
	/** The request of a voice order (SendOrderTask). */
	public static PlaceInfo voiceOrderRequest = new PlaceInfo();
	public static ShareHelper wxApi;
	public static Activity voiceActivity;

	/** Which screen asked for a scan (scanRequester is one of the request codes). */
	public static int scanRequester;
	public static final int scanForCourier = 1;
	public static final int scanForExpressIds = 2;
	public static final int scanForPayment = 3;
	/** Where a tracked parcel came from. */
	public static final String orderLabel = "deal";
	public static final String scanMode = "scan";
	public static final String editMode = "edit";
	public static final String importLabel = "eimport";

	// flags the screens set and read
	public static int sentOrderKind;
	public static boolean autoLocate;
	public static boolean lotteryFromAccountInit;
	public static boolean bannerOn;
	public static boolean notifyOn;
	public static boolean browseVouchersOnly = true;
	public static boolean locateSuccess;
	public static boolean shareEnabled;
	public static boolean pickupTimeChanged;
	public static boolean sendExpFlag;
	public static boolean choosingCourier;
	public static boolean editingAddress;
	public static boolean historyFromCurrentDeals;
	public static boolean tabResumed;
	public static boolean mainTabsEntered;
	public static boolean accountInitSkipped;
	public static boolean dirty;
	public static long lastActiveTime;
	public static int cancelDelayMs;
	public static String paidExpressId;

	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		routerAddress = getString(R.string.router_address);
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = "android-" + Integer.toHexString(getPackageName().hashCode());
		}
		currentTheme = PrefsUtil.getAppSkin();
		appSwitches = new AppSwitches();
		notifySettings = appSwitches;
		mapManager = new BMapManager(this);
		mapManager.init(getString(R.string.app_name));
		mapManager.start();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// the app's folders on the storage, before any screen or task writes a file there
		StoragePaths.createAppDirectories();
		startLocating();
		startService(new Intent(this, BusinessService.class));
	}

	/**
	 * Sends one tracking event to the server, from the user's session or, before an account
	 * exists, from the pre-service session.
	 */
	public static void uploadDeviceEvent(String event) {
		String userId = PrefsUtil.getUserId();
		if (!TextUtils.isEmpty(userId) && userSession != null) {
			new QueryStatusTask(userId, event, userSession).execute("");
		} else if (preServiceSession != null) {
			new QueryStatusTask(deviceId, event, preServiceSession).execute("");
		}
	}

	public static double getLatitude() {
		return lastLocation == null ? 0 : lastLocation.getLatitude();
	}

	public static double getLongitude() {
		return lastLocation == null ? 0 : lastLocation.getLongitude();
	}

	/** 0: the full located address; 1: the address without its region (see getRegionString). */
	public static String formatAddress(int mode) {
		if (lastLocation == null || lastLocation.getAddrStr() == null) {
			return "";
		}
		String address = lastLocation.getAddrStr();
		String region = getRegionString();
		if (mode == 1 && address.startsWith(region)) {
			return address.substring(region.length());
		}
		return address;
	}

	/** The located city and district, e.g. "上海市徐汇区". */
	public static String getRegionString() {
		return region == null ? "" : region;
	}

	private static String region;

	/**
	 * Locates the device: the last fix of Android's location service, then its address by
	 * reverse geocoding. The outcome is broadcast as com.map.locate.success (with
	 * com.map.locatecity.success once the city is known) or com.map.locate.fail.
	 */
	public static void startLocating() {
		locating = true;
		locateFailed = false;
		Location fix = null;
		try {
			LocationManager manager = (LocationManager) instance.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getProviders(true)) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (fix == null || l.getTime() > fix.getTime())) {
					fix = l;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (fix == null) {
			locateFinished(false);
			return;
		}
		final BDLocation located = new BDLocation();
		located.setLatitude(fix.getLatitude());
		located.setLongitude(fix.getLongitude());
		MKSearch search = new MKSearch();
		search.init(mapManager, new MKSearchListener() {
			public void onGetAddrResult(MKAddrInfo info, int error) {
				if (error != 0 || info == null) {
					locateFinished(false);
					return;
				}
				located.setAddrStr(info.strAddr);
				located.setCity(info.addressComponents.city);
				region = info.addressComponents.city + info.addressComponents.district;
				lastLocation = located;
				cityName = info.addressComponents.city;
				locateFinished(true);
			}

			public void onGetPoiResult(MKPoiResult result, int type, int error) {
			}

			public void onGetBusDetailResult(MKBusLineResult result, int error) {
			}

			public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
			}

			public void onGetPoiDetailSearchResult(int type, int error) {
			}

			public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
			}

			public void onGetSuggestionResult(MKSuggestionResult result, int error) {
			}

			public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
			}

			public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
			}
		});
		search.reverseGeocode(new GeoPoint((int) (fix.getLatitude() * 1e6), (int) (fix.getLongitude() * 1e6)));
	}

	private static void locateFinished(boolean success) {
		locating = false;
		locateFailed = !success;
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(instance);
		manager.sendBroadcast(new Intent(success ? "com.map.locate.success" : "com.map.locate.fail"));
		if (success) {
			manager.sendBroadcast(new Intent("com.map.locatecity.success"));
		}
	}
}
