/*
 * Lets the user pick a place, either from map POI search results or from saved common addresses,
 * and hands the choice back through the public static fields plus a local broadcast chosen by
 * entryTag. onCreate reads the "entertag" extra into entryTag, builds the views, sets up MKSearch
 * with a PoiSearchListener, and loads the stored addresses into commonAddresses. Typing is wired
 * to PoiSearchTextWatcher, and both adapters receive this activity. Picking a POI stores it as a
 * common address when its name is new, then publishes it and finishes.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.PickupAddress;
import com.dorritix.mossp.userclient.util.TrackingEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * Poi搜索界面
 */
public class PoiSearchActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * 选定的Poi名称
	 */
	public static String selectedPlaceName = null;

	/**
	 * 选定的经度
	 */
	public static double selectedLongitude = 0.0;

	/**
	 * 选定的纬度
	 */
	public static double selectedLatitude = 0.0;

	/**
	 * 是否是从Poi搜索界面回去的地址
	 */
	public static boolean fromPoiSearch = false;

	/**
	 * 调用者的标识
	 */
	public static String entryTag = null;

	/**
	 * 地图搜索调用接口
	 */
	MKSearch mapSearch = null;

	/**
	 * 搜索关键字输入框
	 */
	private EditText searchInput = null;

	/**
	 * 显示poi搜索结果的ListView
	 */
	ListView poiResultList = null;

	/**
	 * 常用地址
	 */
	ListView commonAddressList = null;

	/**
	 * 返回按钮
	 */
	private Button returnButton = null;

	/**
	 * 返回按钮布局
	 */
	private RelativeLayout returnLayout = null;

	/**
	 * Poi显示的信息集合
	 */
	List<MKPoiInfo> poiResults = new ArrayList<MKPoiInfo>();

	/**
	 * 常用地址信息
	 */
	ArrayList<PickupAddress> commonAddresses = null;

	/**
	 * Poi搜索界面记录显示的适配器
	 */
	PoiResultAdapter poiAdapter = null;

	/**
	 * poi搜索界面常用地址适配器
	 */
	PoiHistoryAdapter commonAddressAdapter = null;

	/**
	 * 处理搜索结果的Handler
	 */
	private Handler handler = new PoiSearchHandler(this);

	/**
	 * 保存用户选择的地址
	 */
	private void saveCommonAddress() {
		// 更新本地的常用地址
		boolean found = false;
		ExpressDatabase database = new ExpressDatabase(
				MainApplication.getInstance(), false);
		ArrayList addressRecords = database.getAllAddresses();
		// Linear scan comparing each stored address string with selectedPlaceName. Only names are
		// compared, so a place whose name matches a stored entry is never stored again, even with
		// different coordinates.
		for (int i = 0; i < addressRecords.size(); i++) {
			PickupAddress oneRecord = (PickupAddress) addressRecords.get(i);
			if (oneRecord.getPickupAddr().equals(selectedPlaceName)) {
				// 保存的数据库记录重复
				found = true;
				break;
			}
		}
		// The insert takes its coordinates from the static fields, so onItemClick must assign all
		// three before calling this method.
		if (!found) {
			// 本地数据库没有该地址，则进行常用地址的更新
			PickupAddress oneRecord = new PickupAddress();
			oneRecord.setPickupAddr(selectedPlaceName);
			oneRecord.setLongitude(selectedLongitude);
			oneRecord.setLatitude(selectedLatitude);
			database.insertAddress(oneRecord);
		}
		// The database is closed on both paths, whether or not a row was inserted.
		database.close();
	}

	public void initViews() {
		searchInput = (EditText) findViewById(R.id.editText_searchKeyWords);
		returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
		returnButton = (Button) findViewById(R.id.btn_return);
		poiResultList = (ListView) findViewById(R.id.listView_poiResult);
		commonAddressList = (ListView) findViewById(R.id.listview_commonlyused_address);
		// 只有从新建快递界面进入时才显示“常用地址”
		if (!"newexpresstab".equals(entryTag)) {
			commonAddressList.setVisibility(View.GONE);
		}
		// From the new-express tab, the nationwide-search hint appears only when no city name is
		// known. The site-query entry always gets it, and any other entry keeps the layout's hint.
		if ("newexpresstab".equals(entryTag)) {
			if (TextUtils.isEmpty(MainApplication.cityName)) {
				searchInput.setHint(R.string.text_nationnalsearch);
			}
		} else if ("expresssitequery".equals(entryTag)) {
			searchInput.setHint(R.string.text_nationnalsearch);
		}
		returnLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		poiResultList.setOnItemClickListener(this);
		commonAddressList.setOnItemClickListener(this);
		searchInput.addTextChangedListener(new PoiSearchTextWatcher(this));
	}

	public void initPoiSearch() {
		mapSearch = new MKSearch();
		mapSearch.init(MainApplication.mapManager, new PoiSearchListener(this));
		// Each page of search results holds at most 30 POIs.
		mapSearch.setPoiPageCapacity(30);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_return:
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_search);
		// entryTag is static and is overwritten on each launch. It decides which views show and
		// which broadcast is sent on selection.
		entryTag = getIntent().getStringExtra("entertag");
		if ("newexpresstab".equals(entryTag)) {
			MainApplication.uploadDeviceEvent(TrackingEvents.edAddressPage);
		}
		enableReceiver(false);
		addFilterAction("com.map.locatecity.success");
		initViews();
		initPoiSearch();
		// Reset on each launch, so a caller sees true only after a POI was picked from the
		// new-express tab during this visit.
		fromPoiSearch = false;
		// 初始化常用地址
		ExpressDatabase database = new ExpressDatabase(
				MainApplication.getInstance(), true);
		commonAddresses = database.getAllAddresses();
		database.close();
		// 初始化poi记录适配器
		poiAdapter = new PoiResultAdapter(PoiSearchActivity.this);
		poiResultList.setAdapter(poiAdapter);
		commonAddressAdapter = new PoiHistoryAdapter(PoiSearchActivity.this);
		commonAddressList.setAdapter(commonAddressAdapter);
		// 有常用地址时才显示常用地址列表
		if (commonAddresses.size() > 0) {
			commonAddressAdapter.notifyDataSetChanged();
		} else {
			commonAddressList.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.listView_poiResult:
			MKPoiInfo poiResultInfo = poiResults.get(position);
			// 获取经纬度信息
			double longitude = poiResultInfo.pt.getLongitudeE6() * 1e-6;
			double latitude = poiResultInfo.pt.getLatitudeE6() * 1e-6;
			selectedPlaceName = poiResultInfo.name;
			selectedLongitude = longitude;
			selectedLatitude = latitude;
			// Saved before any caller is notified, so the address is stored whichever screen
			// opened this one.
			saveCommonAddress();
			// 通知调用者已选定地址
			if ("newexpresstab".equals(entryTag)) {
				PoiSearchActivity.fromPoiSearch = true;
				MainApplication.uploadDeviceEvent(TrackingEvents.edAddress);
				LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
						new Intent("com.getpoisearchresult.newexpresstabactivity"));
			} else if ("expresssitequery"
					.equals(entryTag)) {
				LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
						new Intent("com.getpoisearchresult.expresssitequeryactivity"));
			} else if ("addaddress"
					.equals(entryTag)) {
				LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
						new Intent("com.getpoisearchresult.addaddressctivity"));
			} else if ("expresstab".equals(entryTag)) {
				// The send tab reads the place from these statics: the name as the pickup address,
				// the place's street address as its detail, and the position of the order.
				ExpressTabActivity.pickedPlaceName = selectedPlaceName;
				// Only this branch passes the POI's street address on; the other callers get just
				// the name and coordinates.
				ExpressTabActivity.pickedPlaceAddress = poiResultInfo.address;
				ExpressTabActivity.curLongitude = longitude;
				ExpressTabActivity.curLatitude = latitude;
				LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
						new Intent("com.commonlyused.address.action.broadcast"));
			}
			// Finishes for every entryTag, including unknown ones, after the address has been
			// saved.
			finish();
			break;
		case R.id.listview_commonlyused_address:
			// A saved address is not saved again, and only the new-express entry is notified.
			// Other callers get no broadcast, and fromPoiSearch stays false.
			PickupAddress pickupAddress = commonAddresses
					.get(position);
			selectedLongitude = pickupAddress.getLongitude();
			selectedLatitude = pickupAddress.getLatitude();
			selectedPlaceName = pickupAddress.getPickupAddr();
			if ("newexpresstab".equals(entryTag)) {
				MainApplication.uploadDeviceEvent(TrackingEvents.edAddress);
				LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
						new Intent("com.getpoisearchresult.newexpresstabactivity"));
			}
			finish();
			break;
		default:
			break;
		}
	}

}
