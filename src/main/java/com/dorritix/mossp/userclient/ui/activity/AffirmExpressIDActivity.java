/*
 * Edits a list of express tracking ids. It starts from a copy of
 * UserPaymentMannerActivity.expressIds, and ids are added by typing or by scanning with
 * CaptureScanIDActivity. Long-press and the confirm dialog handle removal. Affirm writes the list
 * back to the shared static list and sends the local "com.enter.update_expressid" broadcast. Typed
 * ids are checked for duplicates and capped at 15.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.CustomDialog;
import com.dorritix.mossp.userclient.util.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入快递单号
 */
public class AffirmExpressIDActivity extends BaseActivity implements
		View.OnClickListener {
	private Button cancelButton;
	private Button affirmButton;
	private Button scanButton;
	private ListView expressIdList;
	private EditText expressIdInput;
	private Button addButton;
	private LinearLayout emptyHint;

	private ExpressIdAdapter adapter;

	/**
	 * Working copy of the ids; the shared list changes only when affirm is pressed, so cancel
	 * discards edits.
	 */
	List<String> expressIds = new ArrayList<String>();
	int pendingIndex = 0;

	public static String lastScannedId = null;

	private Handler handler = new AddExpressIdHandler(this);

	/**
	 * 根据是否有快递单号切换列表和空提示
	 */
	final void refreshExpressIdList() {
		// An empty list swaps the ListView for the empty hint; the adapter is notified only when
		// rows are shown.
		if (expressIds.size() == 0) {
			expressIdList.setVisibility(View.GONE);
			emptyHint.setVisibility(View.VISIBLE);
		} else {
			expressIdList.setVisibility(View.VISIBLE);
			emptyHint.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 弹出删除确认对话框
	 */
	final void showDeleteConfirmDialog() {
		// Walks up getParent to the outermost activity, so the dialog gets a usable window when
		// this screen is embedded in another activity.
		Activity activity = this;
		while (activity.getParent() != null) {
			activity = activity.getParent();
		}
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setMessage(String.format("您确定要删除吗?",
				MainApplication.channelName));
		builder.setTitle(R.string.text_hint);
		builder.setPositiveButton(R.string.text_affirm,
				new RemoveExpressIdClickListener(this));

		builder.setNegativeButton(R.string.text_cancel,
				new ExpressIdDismissListener(this));

		CustomDialog dialog = builder.create();
		// Not cancelable, so it closes only through the confirm or cancel listener.
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public void onReceiveBroadcast(Context context, Intent intent) {
		if (intent.getAction().equals("com.express.action.scanid")) {
			// scanRequester is set to this marker when the scan button is tapped. Scan broadcasts are
			// handled only while it still matches, so scans started elsewhere are ignored.
			if (MainApplication.scanRequester == MainApplication.scanForExpressIds) {
				// The scan result is not handled in the receiver; it is posted to handler as
				// message 67.
				Message msg = handler.obtainMessage();
				msg.what = 67;
				handler.sendMessage(msg);
			}
		}
		super.onReceiveBroadcast(context, intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_add_expressid_cancel:
			finish();
			break;
		case R.id.button_affirm_expressid:
			if (expressIds.size() == 0) {
				Toast.makeText(AffirmExpressIDActivity.this, "请输入快递单号",
						Toast.LENGTH_SHORT).show();
			} else {
				// Clearing first makes the shared list hold exactly this screen's ids, in order.
				UserPaymentMannerActivity.expressIds.clear();
				for (int i = 0; i < expressIds.size(); i++) {
					UserPaymentMannerActivity.expressIds.add(expressIds
							.get(i));
				}
				// Sent after the copy, so receivers see the updated shared list.
				LocalBroadcastManager
						.getInstance(MainApplication.getInstance()).sendBroadcast(
								new Intent("com.enter.update_expressid"));
				finish();
			}
			break;
		case R.id.button_add_expressid:
			// Entries are neither trimmed nor checked further, so "123" and "123 " count as
			// different ids.
			if (!TextUtils.isEmpty(expressIdInput.getText().toString())) {
				int size = expressIds.size();
				
				for (int i = 0; i < size; i++) {

					if (expressIdInput.getText().toString()
							.equals(expressIds.get(i))) {
						Toast.makeText(this, "此快递单号已添加", Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}
				// The duplicate check runs before the cap: with 15 ids, a repeat gets the
				// already-added toast and a new id gets the limit toast, and break leaves the list
				// unchanged.
				if (expressIds.size()>=15) {
					Toast.makeText(AffirmExpressIDActivity.this, "快递单条数达到上限",
							Toast.LENGTH_SHORT).show();
					break;
				}
				
				expressIds.add(expressIdInput.getText().toString());
				expressIdInput.setText("");
				refreshExpressIdList();
			} else {
				Toast.makeText(AffirmExpressIDActivity.this, "请输入快递单号",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.button_scan_expressid:// 快递单号扫描
			MainApplication.scanRequester = MainApplication.scanForExpressIds;
			Intent intent = new Intent(AffirmExpressIDActivity.this, CaptureScanIDActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_affirm_expressid);
		cancelButton = (Button) this
				.findViewById(R.id.button_add_expressid_cancel);
		affirmButton = (Button) this.findViewById(R.id.button_affirm_expressid);
		scanButton = (Button) this.findViewById(R.id.button_scan_expressid);
		expressIdList = (ListView) this
				.findViewById(R.id.listview_add_expressid);
		expressIdInput = (EditText) this
				.findViewById(R.id.edittext_add_expressid);
		addButton = (Button) this.findViewById(R.id.button_add_expressid);
		emptyHint = (LinearLayout) this
				.findViewById(R.id.linearLayout_add_expressid_isdata);

		adapter = new ExpressIdAdapter(this, this);
		expressIdList.setAdapter(adapter);

		// Starts from a copy of the shared list, casting each element to String.
		for (int i = 0; i < UserPaymentMannerActivity.expressIds.size(); i++) {
			expressIds.add((String) UserPaymentMannerActivity.expressIds.get(i));
		}
		refreshExpressIdList();

		cancelButton.setOnClickListener(this);
		affirmButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);

		// Registers for the scan broadcast handled in onReceiveBroadcast.
		enableReceiver(true);
		addFilterAction("com.express.action.scanid");
		// Long-press handling goes to ExpressIdLongClickListener, which receives this activity.
		expressIdList.setOnItemLongClickListener(new ExpressIdLongClickListener(this));
		
	}

	

}
