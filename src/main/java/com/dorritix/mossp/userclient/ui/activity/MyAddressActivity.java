/*
 * Shows the saved common addresses, opens AddAddressActivity for a new one, and deletes an address
 * after a confirm dialog. onCreate only wires views and listeners. onResume reloads the list from
 * ExpressDatabase each time the screen comes forward. showDeleteDialog opens the dialog, and its
 * cancel and confirm buttons come back through onClick, where confirm deletes by selectedId and
 * selectedPosition. The list view and the no-data layout are toggled against each other.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;

import java.util.ArrayList;

/**
 * @ClassName: MyAddressActivity
 * @Description: 常用地址界面。查看，删除，新增常用地址
 * 
 */
public class MyAddressActivity extends BaseActivity implements View.OnClickListener {

	/* 新增 */
	private Button increaseButton = null;
	/* 返回 */
	private Button returnButton = null;
	private RelativeLayout returnLayout = null;

	/* 无数据图标 */
	private LinearLayout noDataLayout = null;

	/* 常用地址列表 */
	private ListView addressListView = null;
	AddressListAdapter addressAdapter = null;

	/* 常用地址数据 */
	ArrayList addresses = new ArrayList<>();
	/**
	 * These are the list index and the database id of the address that the confirm branch deletes,
	 * so both must point at the same entry when confirm is pressed.
	 */
	int selectedPosition = 0;
	int selectedId = 0;

	/* 地址删除确认弹出框 */
	private Dialog deleteDialog = null;

	/* 初始化控件 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_address);

		/* 获取控件 */
		increaseButton = (Button) findViewById(R.id.button_increase);
		returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
		returnButton = (Button) findViewById(R.id.btn_return);
		noDataLayout = (LinearLayout) findViewById(R.id.linearLayout_commonly_used_address_no_data);
		addressListView = (ListView) findViewById(R.id.listview_address);
		addressAdapter = new AddressListAdapter(this, this);
		addressListView.setAdapter(addressAdapter);

		/* 设置点击事件 */
		increaseButton.setOnClickListener(this);
		returnLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);

		/* 设置列表点击效果 */
		addressListView.setOnItemClickListener(new AddressItemClickListener(this));
		addressListView.setOnItemLongClickListener(new AddressItemLongClickListener(this));
	}

	/* 显示数据 */
	public void loadAddresses() {
		// The database is opened per call and closed at once, and the result replaces the
		// addresses field wholesale.
		ExpressDatabase expressDatabase = new ExpressDatabase(MainApplication.getInstance(), true);
		addresses = expressDatabase.getAllAddresses();
		expressDatabase.close();
		/* 判断列表大小 */
		if (addresses.size() == 0) {
			addressListView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			addressListView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			addressAdapter.notifyDataSetChanged();
		}
	}

	/* 设定对话弹出框的样式 */
	final void showDeleteDialog() {
		// A new Dialog is built on every call and kept in deleteDialog, which the cancel and
		// confirm branches of onClick dismiss.
		deleteDialog = new Dialog(this, R.style.DialogStyle);
		WindowManager.LayoutParams lp = deleteDialog.getWindow().getAttributes();
		lp.dimAmount = 0.5f;
		lp.alpha = 1.0f;
		deleteDialog.getWindow().setAttributes(lp);
		deleteDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		deleteDialog.setContentView(R.layout.deletedialog_confirm_cancel);
		deleteDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		Button btn_cancel = (Button) deleteDialog.findViewById(R.id.btn_cancel);
		Button btn_comfirm = (Button) deleteDialog.findViewById(R.id.btn_comfirm);
		// Both buttons use this activity as their listener, so their ids must stay handled in
		// onClick.
		btn_cancel.setOnClickListener(this);
		btn_comfirm.setOnClickListener(this);
		deleteDialog.show();
	}

	/* 重写点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/* 返回 */
		case R.id.layout_return:
		case R.id.btn_return:
			finish();
			break;
		/* 新增地址 */
		case R.id.button_increase:
			MainApplication.editingAddress = false;
			Intent intent = new Intent(this, AddAddressActivity.class);
			startActivity(intent);
			break;
		/* 取消删除 */
		case R.id.btn_cancel:
			deleteDialog.dismiss();
			break;
		/* 确认删除 */
		case R.id.btn_comfirm:
			ExpressDatabase expressDatabase = new ExpressDatabase(MainApplication.getInstance(), false);
			// The database row is removed by id, then the in-memory entry by index; remove(int)
			// works by position because selectedPosition is an int, so with three addresses and
			// selectedPosition 1 the middle one goes and two remain.
			expressDatabase.deleteAddress(String.valueOf(selectedId));
			expressDatabase.close();
			addresses.remove(selectedPosition);
			addressAdapter.notifyDataSetChanged();
			// Only the empty case switches views, because a non-empty list is already visible.
			if (addresses.size() == 0) {
				addressListView.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			}
			deleteDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/* 复写重新初始化控件内容的方法 */
	@Override
	protected void onResume() {
		// Reloading on every resume picks up database changes made while this screen was in the
		// background.
		loadAddresses();
		super.onResume();
	}
}
