/*
 * Collects a pickup address through PoiSearchActivity, which passes back its pick through static
 * fields and a broadcast, then saves it in the local ExpressDatabase on save. In add mode it
 * inserts the record, sends a SavePickupAddressTask on MainApplication.userSession and logs an
 * analytics event; in edit mode it prefills from the intent extras.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.PickupAddress;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.dorritix.mossp.userclient.util.task.SavePickupAddressTask;
import com.umeng.analytics.MobclickAgent;

/**
 * Adds a new common pickup address, or edits one when MainApplication.editingAddress is true.
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
	private Button returnButton = null;
	private RelativeLayout returnLayout = null;
	private TextView addressView = null;
	private TextView signView = null;
	private Button saveButton = null;
	private RelativeLayout addressLayout = null;

	/**
	 * Record id of the address being edited, read from the "id" extra; it stays 0 in add mode.
	 */
	private int addressId = 0;
	/**
	 * longitude, latitude and address keep their defaults until the POI broadcast fills them.
	 */
	private double longitude;
	private double latitude;
	private String address;
	private boolean placePicked = false;

	private SavePickupAddressTask addAddressTask = null;

	@Override
	public void onReceiveBroadcast(Context context, Intent intent) {
		// The picked coordinates and name are copied out of PoiSearchActivity's static fields at
		// once, and placePicked is set for the save step.
		if (intent.getAction().equals("com.getpoisearchresult.addaddressctivity")) {
			longitude = PoiSearchActivity.selectedLongitude;
			latitude = PoiSearchActivity.selectedLatitude;
			address = PoiSearchActivity.selectedPlaceName;
			placePicked = true;
			addressView.setText(address);
		}
		super.onReceiveBroadcast(context, intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_return:
		case R.id.btn_return:
			finish();
			break;
		case R.id.relativeLayout_address:
			Intent intent = new Intent(this, PoiSearchActivity.class);
			// The result is not returned as an activity result; it arrives as the broadcast
			// handled in onReceiveBroadcast.
			intent.putExtra("entertag", "addaddress");
			startActivity(intent);
			break;
		case R.id.imagebutton_save:
			// A blank address text blocks saving with a toast and the activity stays open.
			if (TextUtils.isEmpty(addressView.getText().toString().trim())) {
				Toast.makeText(this, "请选取取件地址", Toast.LENGTH_SHORT).show();
			} else {
				// A database handle is opened for each save and closed before finish on both
				// branches.
				ExpressDatabase expressDatabase = new ExpressDatabase(MainApplication.getInstance(), false);
				PickupAddress pickupAddress = new PickupAddress();
				pickupAddress.setPickupAddr(addressView.getText().toString().trim());
				pickupAddress.setLongitude(longitude);
				pickupAddress.setLatitude(latitude);

				// Edit mode updates the record under the addressId taken from the extras, only when a
				// new place was picked, so the stored location is kept otherwise. Add mode
				// inserts locally and also sends the address to the server.
				if (MainApplication.editingAddress) {
					if (placePicked) {
						pickupAddress.setRecordId(addressId);
						expressDatabase.updateAddress(pickupAddress);
					}
				} else {
					expressDatabase.insertAddress(pickupAddress);
					// 保存常用取件地址到服务器
					addAddressTask = new SavePickupAddressTask(MainApplication.userSession);
					addAddressTask.pickupInfo.userId = PrefsUtil.getUserId();
					addAddressTask.pickupInfo.addressApi = TrackingEvents.addMyAddressApi;
					addAddressTask.execute("");
					// Records the savePickupAddr event with the Umeng analytics agent.
					MobclickAgent.onEvent(this, UserClientActions.savePickupAddr);
				}
				expressDatabase.close();
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
		returnButton = (Button) findViewById(R.id.btn_return);
		addressView = (TextView) findViewById(R.id.textview_address);
		signView = (TextView) findViewById(R.id.textview_commonlyused_address_sign);
		saveButton = (Button) findViewById(R.id.imagebutton_save);
		addressLayout = (RelativeLayout) findViewById(R.id.relativeLayout_address);

		returnLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);

		if (MainApplication.editingAddress) {
			signView.setText("修改常用地址");
			// 接收Intent传递过来的地址信息
			Bundle bd = this.getIntent().getExtras();
			// getInt returns 0 when the "id" extra is missing.
			addressId = bd.getInt("id");
			System.out.println("地址ID：" + addressId);
			String addressStr = bd.getString("address");
			String addrDetail = bd.getString("addrDetail");
			addressView.setText(addressStr);
		}
		// The receiver is registered after the views exist, so addressView is set when the POI
		// broadcast arrives.
		enableReceiver(true);
		addFilterAction("com.getpoisearchresult.addaddressctivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
