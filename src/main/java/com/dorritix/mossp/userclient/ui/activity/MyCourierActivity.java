/*
 * Lists the user's favorite couriers, read once from ExpressDatabase in onCreate, and offers
 * adding, deleting and leaving the screen. Adding needs a stored user id: with one, a full-screen
 * dialog offers scan or history paths through their click listeners, and without one the login
 * dialog is shown. Deletion goes through a non-cancelable confirm dialog hosted by the topmost
 * parent activity. A local broadcast receiver is registered in onStart for two actions and
 * unregistered in onDestroy. MainApplication.choosingCourier decides whether the no-dictate button
 * or the return button is shown.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.util.CustomDialog;
import com.dorritix.mossp.userclient.util.DialogBuilder;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.task.CourierPhotoTask;
import com.dorritix.mossp.userclient.util.task.CourierTask;

import java.util.ArrayList;

/**
 * @ClassName: MyCourierActivity
 * @Description: 收藏快递员界面。用来增加，删除，显示收藏快递员等功能
 * 
 */
public class MyCourierActivity extends BaseActivity implements View.OnClickListener {

	/* 小件员适配器类 */
	CourierListAdapter courierAdapter = null;

	/* 存放小件员信息 */
	ArrayList couriers = null;

	/* 小件员列表显示 */
	ListView courierListView = null;

	/**
	 * Because it is static, a value set here outlives this activity instance and is visible
	 * anywhere in the app.
	 */
	public static String scannedCourierId = null;

	/* 控件 */
	private Button increaseButton = null;
	private Button noDictateButton = null;
	private Button returnButton = null;
	LinearLayout noDataLayout = null;

	/* 扫描快件页面按钮 */
	private ImageView scanImage = null;
	private ImageView historyImage = null;
	private Dialog scanDialog = null;

	/* 标记当前item的位置 */
	int position = 0;

	/* 标记当前小件员CourierId */
	String selectedCourier = null;

	/* 广播接收者 */
	private ExpressScanBroadcastReceiver broadcastReceiver = null;

	CourierTask courierInfoTask = null;
	CourierPhotoTask courierPhotoTask = null;

	/* 数据显示 */
	Handler uiHandler = new CourierMessageHandler(this);

	/**
	 * @Title: onCreate
	 * @Description: 读取数据库中所有收藏的小件员信息，放在list中，并根据条件判断是否显示暂无信息图标
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_courier);

		/* 获取控件 */
		courierListView = (ListView) findViewById(R.id.listview_courier);
		increaseButton = (Button) findViewById(R.id.button_increase);
		noDataLayout = (LinearLayout) findViewById(R.id.linearLayout_courier_no_data);
		noDictateButton = (Button) findViewById(R.id.button_no_dictate_courier);
		returnButton = (Button) findViewById(R.id.button_mycourier_return);

		// 小件员数据及列表设置
		ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
		// The favorites are read only here; neither onStart nor onClick reloads them.
		couriers = db.getFavoriteCouriers();
		db.close();
		/* 显示适配 */
		courierAdapter = new CourierListAdapter(this, this);
		courierListView.setAdapter(courierAdapter);
		/* 检测收藏列表是否为空 */
		if (couriers.size() == 0) {
			courierListView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			courierListView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			courierAdapter.notifyDataSetChanged();
		}

		/* 指令显示调整 */
		if (!MainApplication.choosingCourier) {
			noDictateButton.setVisibility(View.GONE);
			returnButton.setVisibility(View.VISIBLE);
		} else {
			noDictateButton.setVisibility(View.VISIBLE);
			returnButton.setVisibility(View.GONE);
		}

		/* 创建broadcastReceiver对象 */
		broadcastReceiver = new ExpressScanBroadcastReceiver(this);

		/* 设置列表点击效果 */
		courierListView.setOnItemClickListener(new CourierItemClickListener(this));
		courierListView.setOnItemLongClickListener(new CourierItemLongClickListener(this));

		/* 设置点击事件 */
		increaseButton.setOnClickListener(this);
		noDictateButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}

	/**
	 * @Title: showDeleteConfirm
	 * @Description: 显示删除提示框
	 */
	final void showDeleteConfirm() {
		Activity activity = this;
		// This climbs getParent to the outermost activity so that the dialog gets a top-level host
		// when this activity is embedded in a parent.
		while (activity.getParent() != null) {
			activity = activity.getParent();
		}
		DialogBuilder builder = new DialogBuilder(activity);
		String message = String.format("您确定要删除吗?", MainApplication.channelName);
		builder.setMessage(message);
		builder.setTitle(R.string.text_hint);
		builder.setPositiveButton(R.string.text_affirm, new CourierDeleteConfirmListener(this));
		builder.setNegativeButton(R.string.text_cancel, new DialogDismissListener(this));
		CustomDialog courierDeleteConfirmDialog = builder.create();
		// With setCancelable(false), closing is left to the confirm and cancel listeners.
		courierDeleteConfirmDialog.setCancelable(false);
		courierDeleteConfirmDialog.show();
	}

	/**
	 * @Title: showCollectModeDialog
	 * @Description: 显示全屏的收件方式弹出框（扫描、历史）
	 */
	void showCollectModeDialog() {
		/* 获取控件 */
		scanDialog = new Dialog(this, R.style.DialogStyle1);
		// Window features must be requested before setContentView, because Android rejects the
		// request once content has been added.
		scanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		/* 设置全屏 */
		scanDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		scanDialog.setContentView(R.layout.collect_mode);
		scanImage = (ImageView) scanDialog.findViewById(R.id.imageview_scan);
		historyImage = (ImageView) scanDialog.findViewById(R.id.imageview_history);
		scanDialog.show();
		/* 设置点击事件 */
		scanImage.setOnClickListener(new ScanIdClickListener(this));
		historyImage.setOnClickListener(new HistoryExpressClickListener(this));
	}

	/**
	 * @Title: dismissCollectModeDialog
	 * @Description: 关闭收件方式弹出框
	 * 
	 */
	void dismissCollectModeDialog() {
		// scanDialog is null until showCollectModeDialog has run, so this must not be called before it.
		if (scanDialog.isShowing()) {
			scanDialog.dismiss();
		}
	}

	/**
	 * @Title: onClick
	 * @Description: 点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_increase:
			// TextUtils.isEmpty treats both a null and an empty stored user id as logged out.
			if (TextUtils.isEmpty(PrefsUtil.getUserId())) {
				showLoginDialog();
			} else {
				showCollectModeDialog();
			}
			break;
		case R.id.button_no_dictate_courier:
			// The broadcast is sent through LocalBroadcastManager, so only receivers registered in
			// this app process get it, and then the screen closes.
			LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(new Intent("com.on.dictate.courier"));
			finish();
			break;
		case R.id.button_mycourier_return:
			finish();
			break;
		default:
			break;
		}
	}

	/* 广播连接注册 */
	@Override
	protected void onStart() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.express.action.scanid");
		filter.addAction("com.inform.favorites.courier.broadcast");
		// Unregistering first keeps a single registration when onStart runs again after onStop,
		// since the receiver stays registered until onDestroy; LocalBroadcastManager ignores an
		// unregister call for a receiver it doesn't hold.
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(broadcastReceiver);
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(broadcastReceiver, filter);
		super.onStart();
	}

	/* 关闭广播连接 */
	@Override
	protected void onDestroy() {
		// This matches the registration that is kept across onStop; without it the manager would
		// keep a reference to the receiver after the activity is gone.
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
