/*
 * Shows express-delivery sites near a pickup address and lets the user call a site or open an
 * order page for it. onCreate binds the views, then initSitesAndLocation does one of two things:
 * if a locate is still running it waits for it under a 20 s timer, otherwise it uses the cached
 * location. loadSites starts a NearbyQueryTask, and its results arrive as messages on
 * messageHandler. Locate and address-picker broadcasts arrive there too. addressMode records where
 * the current address came from: locating (0), a manual choice (1) or no location (2). It also
 * picks the tracking event each click reports. With no address, loadSiteItems fills the list from
 * the local company table instead.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.KeyValue;
import com.dorritix.mossp.userclient.data.PickupAddress;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.util.NetworkUtil;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.ThemeHelper;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.util.task.NearbyQueryTask;

import app.deal.ice.ExpressSpecInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Implements both listener interfaces itself. One onClick switch serves the screen, the alert
 * dialogs and the phone dialog, while onItemClick serves only the phone dialog's number list.
 */
public class NewExpressTabActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private RelativeLayout pickupLayout = null;
	TextView pickupAddressView = null;

	ListView courierListView = null;
	LinearLayout locateLayout = null;

	private LinearLayout noRecordsHintLayout = null;
	private RelativeLayout noRecordsLayout = null;
	private TextView hintText = null;
	private TextView hintTextNew = null;

	/**
	 * Holds ExpressSpecInfo rows. loadSites clears it before each query, and loadSiteItems appends
	 * company rows and then notifies adapter.
	 */
	ArrayList siteItems = new ArrayList();
	ArrayList pendingItems = new ArrayList();
	SiteListAdapter adapter = null;

	/**
	 * Replaced in initSitesAndLocation by the database's enabled company codes.
	 * containsCompanyCode scans it as a list of String.
	 */
	private List companyCodes = new ArrayList();

	String pickupAddress;
	double longitude;
	double latitude;
	/**
	 * Region text for the pickup address. loadSites reads it from the database when op is true and
	 * reverse geocoding is off. sendExpress sends it as the area whenever savedAddress is used.
	 */
	String historyRegion = "";

	NearbyQueryTask queryTask = null;
	private Dialog phoneDialog = null;
	/**
	 * When non-empty, sendExpress prefers this address over both the stored user address and the
	 * located one.
	 */
	String savedAddress = "";
	/**
	 * Reset to false just before a real locate is started from onClick.
	 */
	boolean ignoreNextLocateResult = false;
	private Dialog alertDialog = null;

	private Button noReminderButton = null;

	boolean locatingOnStart = false;
	/**
	 * Minimum gap in seconds between real locates in mode 0, read from config with a default of
	 * "30". While it is still 0 the fake-locate check in onClick can never pass, because the
	 * elapsed time is never below 0.
	 */
	private int locateIntervalSeconds = 0;
	DelayedHintThread fakeLocateThread = null;
	/**
	 * 0 default, 1 pink, 2 green. It is set from MainApplication.currentTheme in
	 * initSitesAndLocation and onResume, and every dialog reads it for its colors. A theme
	 * matching none of the three leaves the previous value.
	 */
	private int themeType = 0;
	private Timer locateTimer = null;
	boolean locateFailed = false;
	// 计时控制
	private long lastLocateTime = 0;

	int addressMode = -1;// 定位地址模式为0；选择地址模式为1；未定位模式为2
	// 地址转换
	private MKSearch geoSearch = null;
	private ReverseGeocodeListener geoSearchListener = null;
	/**
	 * When true, loadSites(true) asks geoSearch about the current coordinates instead of reading
	 * the region from the database.
	 */
	boolean useReverseGeocode = false;

	/**
	 * Receives the codes 95, 99 and 100 posted by onReceiveBroadcast and the NearbyQueryTask
	 * results, so their handling runs on the thread that created the activity.
	 */
	Handler messageHandler = new NewExpressTabHandler(this);

	/**
	 * Linear scan that returns the value of the first entry whose key equals key. It returns ""
	 * when nothing matches, so a missing key never yields null.
	 */
	private String getValueByKey(ArrayList list, String key) {
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			KeyValue kv = (KeyValue) iterator.next();
			if (kv.getKey().equals(key)) {
				return kv.getValue();
			}
		}
		return "";
	}

	/**
	 * 打开自动定位失败对话框
	 * 
	 * @param flag
	 */
	void showAlertDialog(int flag) {
		// flag 0 shows auto-locate failure with the no-reminder toggle and btn_ok_auto. flag 1
		// shows the locate-failed text with only btn_ok. flag 2 swaps in the network-error panel
		// with btn_ok_net. Any other value takes the flag != 2 branch but wires no button.
		alertDialog = new Dialog(this, R.style.DialogStyle);
		WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
		lp.dimAmount = 0.5f;
		lp.gravity = Gravity.CENTER;
		alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		alertDialog.setContentView(R.layout.alertdialog);
		if (flag != 2) {
			View topbarView = alertDialog.findViewById(R.id.view_topbar);
			LinearLayout noreminderVewLayout = (LinearLayout) alertDialog
					.findViewById(R.id.layout_noreminder);
			Button okButton = (Button) alertDialog.findViewById(R.id.btn_ok_auto);
			if (flag == 0) {
				// Only this branch assigns noReminderButton, so the layout_noreminder case in
				// onClick needs a flag 0 dialog to have been shown.
				noReminderButton = (Button) alertDialog.findViewById(R.id.btn_noreminder);
				noreminderVewLayout.setOnClickListener(this);
				okButton.setOnClickListener(this);
				// Theme 0 keeps the layout's own colors; only the pink and green themes are
				// recolored here and in the other dialogs.
				if (themeType == 1) {
					topbarView.setBackgroundResource(R.color.color_ff7bd5);
					okButton.setBackgroundResource(R.drawable.shape_rcorner_8_pink);
				} else if (themeType == 2) {
					topbarView.setBackgroundResource(R.color.color_3ac300);
					okButton.setBackgroundResource(R.drawable.shape_rcorner_8_green);
				}
			} else if (flag == 1) {
				noreminderVewLayout.setVisibility(View.GONE);
				okButton.setVisibility(View.GONE);

				TextView reminderTv = (TextView) alertDialog.findViewById(R.id.textview_reminder);
				reminderTv.setText(R.string.text_locatefailedreminder);

				Button okbutton = (Button) alertDialog.findViewById(R.id.btn_ok);
				okbutton.setVisibility(View.VISIBLE);
				okbutton.setOnClickListener(this);
				if (themeType == 1) {
					topbarView.setBackgroundResource(R.color.color_ff7bd5);
					okbutton.setBackgroundResource(R.drawable.shape_rcorner_8_pink);
				} else if (themeType == 2) {
					topbarView.setBackgroundResource(R.color.color_3ac300);
					okbutton.setBackgroundResource(R.drawable.shape_rcorner_8_green);
				}
			}
		} else {
			View locatefail_View = alertDialog.findViewById(R.id.layout_locatefail);
			View networkerror_view = alertDialog.findViewById(R.id.layout_networkerror);
			View topbar = alertDialog.findViewById(R.id.view_topbar_net);
			locatefail_View.setVisibility(View.GONE);
			networkerror_view.setVisibility(View.VISIBLE);
			Button okButton = (Button) alertDialog.findViewById(R.id.btn_ok_net);
			okButton.setOnClickListener(this);
			if (themeType == 1) {
				topbar.setBackgroundResource(R.color.color_ff7bd5);
				okButton.setBackgroundResource(R.drawable.shape_rcorner_8_pink);
			} else if (themeType == 2) {
				topbar.setBackgroundResource(R.color.color_3ac300);
				okButton.setBackgroundResource(R.drawable.shape_rcorner_8_green);
			}
		}

		alertDialog.show();
	}

	/**
	 * 可定制的提示信息
	 * 
	 * @param textId1
	 * @param textId2
	 * @param enabled
	 */
	final void showHint(int textId1, int textId2, boolean enabled) {
		// textId1 goes to the default theme's hint layout and textId2 to the layout used by the
		// other themes. enabled decides whether the visible layout takes the retry click that
		// onClick handles.
		if (themeType == 0) {
			noRecordsHintLayout.setVisibility(View.VISIBLE);
			noRecordsHintLayout.setEnabled(enabled);
			hintText.setText(getResources().getString(textId1));
		} else {
			noRecordsLayout.setVisibility(View.VISIBLE);
			noRecordsLayout.setEnabled(enabled);
			hintTextNew.setText(getResources().getString(textId2));
		}
	}

	/**
	 * 显示拨号对话框
	 * 
	 * @param _info
	 */
	private void showPhoneDialog(ExpressSpecInfo _info) {
		phoneDialog = new Dialog(this, R.style.DialogStyle);
		WindowManager.LayoutParams lp = phoneDialog.getWindow().getAttributes();
		lp.dimAmount = 0.5f;
		lp.alpha = 1.0f;
		phoneDialog.getWindow().setAttributes(lp);
		phoneDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		phoneDialog.setContentView(R.layout.phone_dialog);
		phoneDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);
		phoneDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		if (themeType == 1) {
			((TextView) phoneDialog.findViewById(R.id.tv_callphoneTitle)).setBackgroundColor(this
					.getResources().getColor(R.color.color_ff7bd5));
		} else if (themeType == 2) {
			((TextView) phoneDialog.findViewById(R.id.tv_callphoneTitle)).setBackgroundColor(this
					.getResources().getColor(R.color.color_3ac300));
		}
		ListView diallist = (ListView) phoneDialog.findViewById(R.id.listview_select_phone);
		LinearLayout diallayout = (LinearLayout) phoneDialog
				.findViewById(R.id.linearlayout_newwork_opne_dialog);

		// Builds one row per specOptions entry, each under the key "phone" that the SimpleAdapter
		// maps to the row's text view.
		List<Map<String, String>> keywordsList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < _info.specOptions.length; i++) {
			Map<String, String> pointsItem = new HashMap<String, String>();
			// Strips all whitespace, so "010 1234 5678" is listed as "01012345678".
			pointsItem.put("phone", _info.specOptions[i].replaceAll("\\s*|\t|\r|\n", ""));
			keywordsList.add(pointsItem);
		}
		SimpleAdapter listAdapter = new SimpleAdapter(this, keywordsList,
				R.layout.phone_dialog_itme, new String[] { "phone" },
				new int[] { R.id.textview_phone_itme });

		diallist.setAdapter(listAdapter);
		// 设置单击事件
		diallist.setOnItemClickListener(this);
		diallayout.setOnClickListener(this);

		phoneDialog.show();
	}

	/**
	 * 获取并显示选择的地址
	 * 
	 * @param _info
	 */
	void applyLocation(boolean op, PickupAddress _info) {
		// Used for a manually chosen address. It copies text and coordinates, sets mode 1 and
		// queries, and op tells loadSites whether to refresh the region.
		pickupAddress = _info.getPickupAddr();
		longitude = _info.getLongitude();
		latitude = _info.getLatitude();
		pickupAddressView.setText(pickupAddress);
		addressMode = 1;
		loadSites(op);
	}

	/**
	 * Same steps as applyLocation, but takes the address and coordinates from MainApplication's
	 * current location and sets mode 0.
	 */
	void refreshSites(boolean op) {
		// 给当前变量赋值
		pickupAddress = MainApplication.formatAddress(0);
		longitude = MainApplication.getLongitude();
		latitude = MainApplication.getLatitude();

		pickupAddressView.setText(pickupAddress);
		addressMode = 0;

		// 加载快递网点信息
		loadSites(op);
	}

	/**
	 * 关闭对话框
	 */
	private void dismissAlertDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}

	/**
	 * 打开寄件流程界面
	 * 
	 * @param companyCode
	 */
	private void sendExpress(String companyCode) {
		// 从数据库获取寄件用户对应的配置信息
		ExpressDatabase database = new ExpressDatabase(MainApplication.getInstance(), true);
		ArrayList infoList = database.getSendExpressInfos();
		QueryCompany company = database.getCompanyByCode(companyCode);
		database.close();

		// Address priority: savedAddress with historyRegion first. Next, if the user has stored
		// info, the stored "region:address" entry. Last, with no stored info, the located address
		// and region, which is the only case sent as addressType "dw".
		String addressStr = "",
		addressRgn = "",
		userNameStr = "",
		phoneStr = "";
		String uiStr = "default";
		String addressType = "ndw";
		if (themeType == 1) {
			uiStr = "maoban";
		} else if (themeType == 2) {
			uiStr = "grass";
		}
		try {
			if (infoList.size() > 0) {
				userNameStr = getValueByKey(infoList, KeyValue.userNameKey);
				phoneStr = getValueByKey(infoList, KeyValue.phoneKey);

				if (!TextUtils.isEmpty(savedAddress)) {
					addressStr = savedAddress;
					// A null historyRegion is reset to "" and the area is sent empty.
					if (historyRegion == null) {
						historyRegion = "";
					} else {
						addressRgn = historyRegion;
					}
				} else {
					String addrInfo = getValueByKey(infoList, KeyValue.addressKey);
					if (!TextUtils.isEmpty(addrInfo)) {
						// The limit -1 keeps empty parts. "R:A" gives region R and address A,
						// "a:b:c" gives a and b, and text without a colon becomes the whole
						// address.
						String[] addrArray = addrInfo.split(":", -1);
						if (addrArray.length > 1) {
							addressRgn = addrArray[0];
							addressStr = addrArray[1];
						} else {
							addressStr = addrInfo;
						}
					}
				}

			} else {
				if (!TextUtils.isEmpty(savedAddress)) {
					addressStr = savedAddress;
					if (historyRegion == null) {
						historyRegion = "";
					} else {
						addressRgn = historyRegion;
					}
				} else {
					addressStr = MainApplication.formatAddress(1);
					addressRgn = MainApplication.getRegionString();
					addressType = "dw";
				}
			}

			// Name, area and address go through the one-argument URLEncoder.encode, which uses the
			// platform default charset. Phone, company code, theme and address type are appended
			// as they are.
			String portalUrls = company.getOrdPortalUrl() + "?userName="
					+ URLEncoder.encode(userNameStr) + "&area=" + URLEncoder.encode(addressRgn)
					+ "&address=" + URLEncoder.encode(addressStr) + "&phone=" + phoneStr
					+ "&companyCode=" + companyCode + "&uiCode=" + uiStr + "&addressType="
					+ addressType;
			System.out.println("portalUrl" + portalUrls);

			Intent createorderIntent = new Intent(this, SendExpressActivity.class);
			Bundle createorderData = new Bundle();

			// SendExpressActivity receives the company's service URL and the full portal URL under
			// ordserviceurl and ordportalurl.
			createorderData.putString("ordserviceurl", company.getOrdServiceUrl());
			createorderData.putString("ordportalurl", portalUrls);
			createorderIntent.putExtras(createorderData);
			startActivity(createorderIntent);
		} catch (Exception e) {
			// Any exception while building the URL or starting the activity is only printed, so
			// the order screen just does not open.
			System.out.println("sendExpress拼接 异常" + e.toString());
		}

	}

	/**
	 * 开启超时器
	 */
	private void startLocateTimeout() {
		// Cancels any pending timer first, so at most one timeout is armed and each call restarts
		// the full 20 s window.
		if (locateTimer != null) {
			locateTimer.cancel();
			locateTimer = null;
		}
		locateTimer = new Timer();
		MarkHintTimerTask task = new MarkHintTimerTask(this);
		// MarkHintTimerTask fires 20 s after the latest start. cancelLocateTimeout must run on a
		// locate result, or it fires anyway.
		locateTimer.schedule(task, 20 * 1000);
	}

	/**
	 * 检测是否包含公司的编码
	 * 
	 * @param code
	 * @return
	 */
	final boolean containsCompanyCode(String code) {
		// Exact, case-sensitive match; an empty list gives false.
		for (String companyCode : (List<String>) companyCodes) {
			if (companyCode.equals(code)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 停止超时器
	 */
	final void cancelLocateTimeout() {
		// Does nothing when no timer is pending. Clearing the field lets startLocateTimeout arm a
		// fresh Timer later.
		if (locateTimer != null) {
			locateTimer.cancel();
			locateTimer = null;
		}
	}

	/**
	 * 加载本地公司列表
	 */
	final void loadSiteItems() {
		// Fallback used when there is no address, hence mode 2. The rows come from every company
		// in the local database.
		addressMode = 2;
		ExpressDatabase database = new ExpressDatabase(MainApplication.getInstance(), true);
		ArrayList companyList = database.getAllCompanies();
		database.close();

		Iterator iterator = companyList.iterator();
		while (iterator.hasNext()) {
			QueryCompany company = (QueryCompany) iterator.next();
			// Company data is carried in ExpressSpecInfo fields. specRemark holds the code that
			// the order click passes to sendExpress, and specOptions holds one phone number.
			// quantity 2 matches neither 0 nor 1, so onClick reports no site or courier call event
			// for these rows.
			ExpressSpecInfo item = new ExpressSpecInfo();
			item.quantity = 2;
			item.specCode = company.getName();
			item.specRemark = company.getCode();
			item.specUnit = company.getName();
			item.specValue = company.getOrderSeq();
			item.specOptions = new String[] { company.getPhoneNum() };
			// Appends to whatever siteItems already holds.
			siteItems.add(item);
		}

		// 刷新快递网点列表
		if (siteItems.size() > 0) {
			courierListView.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 添加的设置属性
	 */
	public void initViews() {
		pickupLayout = (RelativeLayout) findViewById(R.id.relativelayout_pickupaddress);
		pickupAddressView = (TextView) findViewById(R.id.textview_pickupaddress);

		courierListView = (ListView) findViewById(R.id.listview_expresssitewithcourier);
		locateLayout = (LinearLayout) findViewById(R.id.layout_locate);

		noRecordsHintLayout = (LinearLayout) findViewById(R.id.linearLayout_no_records_hint);
		noRecordsLayout = (RelativeLayout) findViewById(R.id.layout_norecords_new);
		hintText = (TextView) findViewById(R.id.textview_hint);
		hintTextNew = (TextView) findViewById(R.id.textview_hint_new);

		// 设置单击事件
		pickupLayout.setOnClickListener(this);
		locateLayout.setOnClickListener(this);
		noRecordsHintLayout.setOnClickListener(this);
		noRecordsLayout.setOnClickListener(this);

	}

	/**
	 * 接收到广播
	 */
	@Override
	public void onReceiveBroadcast(Context context, Intent intent) {
		// 处理地址选择返回
		if (intent.getAction().equals("com.getpoisearchresult.newexpresstabactivity")) {
			// Each action is only turned into a handler message: 95 for an address chosen, 99 for
			// locate success, 100 for locate failure.
			messageHandler.sendEmptyMessage(95);
		}
		// 处理定位成功
		if (intent.getAction().equals("com.map.locate.success")) {
			// Stored in seconds so onClick can compare it directly with locateIntervalSeconds.
			this.lastLocateTime = System.currentTimeMillis() / 1000;
			messageHandler.sendEmptyMessage(99);
		}
		// 处理定位失败
		if (intent.getAction().equals("com.map.locate.fail")) {
			messageHandler.sendEmptyMessage(100);
		}
		// The superclass still sees every action, matched or not.
		super.onReceiveBroadcast(context, intent);
	}

	/**
	 * 获取快递网点列表
	 * 
	 * @param op
	 */
	public void loadSites(boolean op) {
		// Both empty-state hints are hidden and the loading dialog is shown before any lookup or
		// query starts.
		noRecordsHintLayout.setVisibility(View.GONE);
		noRecordsLayout.setVisibility(View.GONE);
		// 弹出等待框
		showLoadingDialog(getString(R.string.text_query_network));
		if (op) {
			// 地址转换
			if (useReverseGeocode) {
				System.out.println("新纪录逆地址编码--");
				// GeoPoint takes integer microdegrees, latitude first: 31.2304 becomes 31230400.
				geoSearch.reverseGeocode(new GeoPoint((int) (latitude * 1E6),
						(int) (longitude * 1E6)));
			} else {
				ExpressDatabase database = new ExpressDatabase(MainApplication.getInstance(), true);
				// Reads the region stored for this exact address text.
				historyRegion = database.getAddressArea(pickupAddress);
				System.out.println("历史记录行政区域：" + historyRegion);
				database.close();
			}
		}
		// With no user id the query goes to preServiceSession, otherwise to userSession. siteItems
		// is emptied first, so the results replace the old list rather than add to it.
		if (TextUtils.isEmpty(PrefsUtil.getUserId())) {
			siteItems.clear();
			queryTask = new NearbyQueryTask(MainApplication.preServiceSession, messageHandler);
			queryTask.setParams(0, longitude, latitude, "", pickupAddress);
			queryTask.execute("");
		} else {
			siteItems.clear();
			queryTask = new NearbyQueryTask(MainApplication.userSession, messageHandler);
			queryTask.setParams(0, longitude, latitude, "", pickupAddress);
			queryTask.execute("");
		}
	}

	/**
	 * 创建配色方案
	 */
	public void initSitesAndLocation() {
		if (MainApplication.currentTheme.equals(ThemeHelper.defaultTheme)) {
			themeType = 0;
		} else if (MainApplication.currentTheme.equals(ThemeHelper.pinkTheme)) {
			themeType = 1;
		} else if (MainApplication.currentTheme.equals(ThemeHelper.greenTheme)) {
			themeType = 2;
		}

		// GPS间距
		locateIntervalSeconds = Integer.parseInt(BusinessService.getConfigOrDefault(
				PreferenceKeys.gpsLocateSpanKey, "30"));

		// 加载快递网点列表
		adapter = new SiteListAdapter(this);
		courierListView.setAdapter(adapter);

		// 加载公司列表数据
		ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
		this.companyCodes = db.getEnabledCompanyCodes();
		// If the application is still ignoreNextLocateResult at start, the screen waits for the locate broadcast
		// and the timeout. Otherwise it uses the cached location. An empty cached address falls
		// back to the local company list.
		if (MainApplication.locating) {
			locatingOnStart = true;
			pickupAddressView.setHint(R.string.text_locating);
			locateLayout.setEnabled(false);
			startLocateTimeout();
		} else {
			// 给当前变量赋值
			pickupAddress = MainApplication.formatAddress(0);
			longitude = MainApplication.getLongitude();
			latitude = MainApplication.getLatitude();

			if (!TextUtils.isEmpty(pickupAddress)) {
				pickupAddressView.setText(pickupAddress);
				addressMode = 0;
				loadSites(false);
			} else { // 定位失败
				loadSiteItems(); // 加载本地公司列表
				if (PrefsUtil.isAutoLocateFailReminder()) {
					// Shown only while the user has not switched the reminder off with the toggle
					// in this same dialog.
					showAlertDialog(0);
				}
			}
		}
		db.close();
		// 初始化地址检索
		geoSearch = new MKSearch();
		geoSearchListener = new ReverseGeocodeListener(this);
		geoSearch.init(MainApplication.mapManager, geoSearchListener);
	}

	/**
	 * 监听单击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_phoneicon:
			MainApplication.uploadDeviceEvent(TrackingEvents.callSiteClick);

			// The clicked view's tag is taken as the row's adapter position.
			ExpressSpecInfo item = (ExpressSpecInfo) adapter.getItem((Integer) v.getTag());
			// Zero or one number dials directly, and two or more open the chooser dialog. With
			// zero numbers the dialer opens with an empty tel: URI.
			if (item.specOptions.length < 2) {

				if (item.quantity == 0) {
					MainApplication.uploadDeviceEvent(TrackingEvents.callSitePhone);
				} else if (item.quantity == 1) {
					MainApplication.uploadDeviceEvent(TrackingEvents.callKdyPhone);
				}

				String phoneNumber = "";
				if (item.specOptions.length == 1) {
					// Keeps digits only, so "010-1234 5678" dials "01012345678".
					phoneNumber = item.specOptions[0].replaceAll("[^\\d]", "");
				}

				if (addressMode == 0) {
					MainApplication.uploadDeviceEvent(TrackingEvents.callPhoneClick);
				} else if (addressMode == 1) {
					MainApplication.uploadDeviceEvent(TrackingEvents.maddrCallPhone);
				} else if (addressMode == 2) {
					MainApplication.uploadDeviceEvent(TrackingEvents.ulCallPhoneClick);
				}

				Uri callUri = Uri.parse("tel:" + phoneNumber);
				Intent intent = new Intent(Intent.ACTION_DIAL, callUri);
				startActivity(intent);
			} else {
				showPhoneDialog(item);
			}
			break;
		case R.id.relativelayout_pickupaddress: { // "点击更改地址"
			Intent address = new Intent(this, PoiSearchActivity.class);
			address.putExtra("entertag", "newexpresstab");
			startActivity(address);
		}
			break;
		case R.id.linearLayout_no_records_hint: // open找不到快递网点对话框
		case R.id.layout_norecords_new: // 没有网络连接或查询为空提示框的点击事件
			noRecordsHintLayout.setVisibility(View.GONE);
			noRecordsLayout.setVisibility(View.GONE);
			// Retry keeps the current mode. Mode 1 also refreshes the region, while the other
			// modes only query again.
			if (addressMode == 1) {
				loadSites(true);
			} else {
				loadSites(false);
			}
			break;
		case R.id.layout_locate:
			System.out.println("主动定位。。。");
			if (addressMode == 0) {
				MainApplication.uploadDeviceEvent(TrackingEvents.mlAddr);
			} else {
				MainApplication.uploadDeviceEvent(TrackingEvents.ulMlAddr);
			}

			// Without a network the flag 2 dialog is shown and no locate is started.
			if (!NetworkUtil.isNetworkAvailable()) {
				showAlertDialog(2);
				break;
			}
			// The real locate is skipped only in mode 0 and only when the last success was less
			// than locateIntervalSeconds ago. Both sides are in seconds: last success at 1000 and
			// a click at 1020 give 20 < 30, so only the DelayedHintThread runs.
			if (addressMode == 0 && (System.currentTimeMillis() / 1000 - lastLocateTime) < locateIntervalSeconds) {
				System.out.println("假定位。。。");
				pickupAddressView.setText(R.string.text_locating);
				fakeLocateThread = new DelayedHintThread(this);
				fakeLocateThread.start();
				break;
			}
			// A real locate clears the text, disables the locate button and resets both flags. It
			// then arms the timeout before starting, so a result that never arrives still ends the
			// wait.
			pickupAddressView.setText("");
			pickupAddressView.setHint(R.string.text_locating);
			locateLayout.setEnabled(false);
			ignoreNextLocateResult = false;
			locateFailed = false;

			startLocateTimeout();
			MainApplication.startLocating();
			break;
		case R.id.layout_noreminder: // 不再提示
			// Flips the stored preference. A checked image means the reminder is now off, and
			// unchecked means it is back on.
			if (PrefsUtil.isAutoLocateFailReminder()) {
				PrefsUtil.setAutoLocateFailReminder(false);
				if (themeType == 1) {
					noReminderButton.setBackgroundResource(R.drawable.img_checked_pink);
				} else if (themeType == 0) {
					noReminderButton.setBackgroundResource(R.drawable.img_checked);
				} else if (themeType == 2) {
					noReminderButton.setBackgroundResource(R.drawable.img_checked_green);
				}
			} else {
				PrefsUtil.setAutoLocateFailReminder(true);
				noReminderButton.setBackgroundResource(R.drawable.img_unchecked);
			}
			break;
		case R.id.btn_ok: // 自动定位失败进入手工模式
			dismissAlertDialog();
			break;
		case R.id.btn_ok_auto: // 自动定位失败进入手工模式
			dismissAlertDialog();
			break;
		case R.id.btn_ok_net: // 没有网络链接
			dismissAlertDialog();
			break;
		case R.id.imageview_sendexpress: // 网点后的"下单"点击事件
			if (addressMode == 0) {
				MainApplication.uploadDeviceEvent(TrackingEvents.onlineOrdClick);
			} else if (addressMode == 1) {
				MainApplication.uploadDeviceEvent(TrackingEvents.maddrClickOrder);
			} else if (addressMode == 2) {
				MainApplication.uploadDeviceEvent(TrackingEvents.ulOnlineOrdClick);
			}

			// Passes the row's specRemark to sendExpress as the company code.
			ExpressSpecInfo itemInfo = (ExpressSpecInfo) adapter.getItem((Integer) v.getTag());
			sendExpress(itemInfo.specRemark);
			break;
		case R.id.linearlayout_newwork_opne_dialog:
			// Only showPhoneDialog registers a listener on this view, so phoneDialog is set when
			// this case runs.
			phoneDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Activity是调用此方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_express_tab);

		// Views must be bound before initSitesAndLocation, which uses them and may already start a
		// query.
		initViews();
		initSitesAndLocation();

		// Registers the three actions that onReceiveBroadcast turns into handler messages.
		enableReceiver(true);
		addFilterAction("com.getpoisearchresult.newexpresstabactivity");
		addFilterAction("com.map.locate.success");
		addFilterAction("com.map.locate.fail");
	}

	/**
	 * 为拨号对话框做的列表框处理
	 */
	@Override
	public void onItemClick(AdapterView<?> list, View itemView, int position, long id) {
		// 对话框隐藏
		phoneDialog.dismiss();
		// The chooser is dismissed first. The selected number is then dialled with non-digits
		// removed, and any exception from this, such as no dialer being available, is swallowed.
		MainApplication.uploadDeviceEvent(TrackingEvents.callSitePhone);
		// 拨号
		try {
			if (addressMode == 0) {
				MainApplication.uploadDeviceEvent(TrackingEvents.callPhoneClick);
			} else if (addressMode == 1) {
				MainApplication.uploadDeviceEvent(TrackingEvents.maddrCallPhone);
			} else if (addressMode == 2) {
				MainApplication.uploadDeviceEvent(TrackingEvents.ulCallPhoneClick);
			}
			String number = "";
			Map<String, String> point = (Map<String, String>) list.getItemAtPosition(position);
			number = point.get("phone");
			Uri callUri = Uri.parse("tel:" + number.replaceAll("[^\\d]", ""));
			Intent intent = new Intent(Intent.ACTION_DIAL, callUri);
			startActivity(intent);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		// The flag is set before super.onResume. The theme is read again so dialogs opened
		// afterwards match a theme changed elsewhere.
		MainApplication.tabResumed = true;
		super.onResume();
		if (MainApplication.currentTheme.equals(ThemeHelper.defaultTheme)) {
			themeType = 0;
		} else if (MainApplication.currentTheme.equals(ThemeHelper.pinkTheme)) {
			themeType = 1;
		} else if (MainApplication.currentTheme.equals(ThemeHelper.greenTheme)) {
			themeType = 2;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending timeout so its task cannot fire after the activity is destroyed.
		cancelLocateTimeout();
		super.onDestroy();
	}
}
