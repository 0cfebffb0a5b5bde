/*
 * Collects the express ids and the amount for an offline payment, then sends a price query for
 * them. The ids live in the static expressIds list, which outlives this activity and is shared
 * with the scan, multiple-id and voucher screens. Updates from those screens arrive as local
 * broadcasts to PaymentBroadcastReceiver, and refreshExpressIds copies the list back into the
 * input. Pressing offline pay checks the id and the amount, joins the ids with commas, fills a
 * PriceQueryTask request and runs it, with results reported to the PaymentHandler held in handler.
 * The static payment state is cleared on back or return so it does not carry over to the next
 * visit.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.task.PriceQueryTask;

import java.util.ArrayList;
import java.util.List;

public class UserPaymentMannerActivity extends BaseActivity
	implements
		View.OnClickListener
{
	private Button scanButton = null;
	private EditText expressIdInput = null;
	EditText amountInput = null;
	private Button offlinePayButton = null;
	private Button returnButton = null;
	private Button onlineTransactionButton = null;
	private ImageView scanHintImage = null;
	TextView voucherText = null;
	private Button multipleExpressIdButton = null;
	private TextView expressIdCountText = null;
	private LinearLayout electronVoucherLayout = null;
	private RelativeLayout paymentScanLayout = null;
	private RelativeLayout multipleExpressIdLayout = null;
	private Dialog dialog;

	private PaymentBroadcastReceiver receiver = null;
	public static String scannedExpressId = null;
	
	/**
	 * Sent as the voucher number only while voucherText shows something; clearPayment resets this
	 * and voucherAmount.
	 */
	public static String voucherId = null;
	public static double voucherAmount = 0.0;
	public static int voucherCount = 0;

	public static String selectedVoucherNo = null;
	
	/**
	 * Raw list of String ids. Slot 0 mirrors the id input field, and later entries come from the
	 * multiple-id flow.
	 */
	public static List expressIds = new ArrayList();
	
	/**
	 * True only while refreshExpressIds writes into expressIdInput, so text-change callbacks
	 * fired by that write can be told apart from typing.
	 */
	boolean suppressWatcher = false;
	
	PriceQueryTask priceQueryTask = null;
	
	/**
	 * Receives the result of the PriceQueryTask started by the offline-pay button.
	 */
	Handler handler = new PaymentHandler(this);
	
	/**
	 * Puts the first id into the input with the cursor at its end, and shows the count badge only
	 * when there are two or more ids. With 3 ids the input shows the first and the badge reads
	 * "3"; with 1 id the badge is gone. An empty list leaves the input text unchanged.
	 */
	final void refreshExpressIds() {
		// 列表中有多个单号时显示单号数量
		if(expressIds.size() > 0) {
			suppressWatcher = true;
			
			expressIdInput.setText((CharSequence) expressIds.get(0));
			expressIdInput.setSelection(((String) expressIds.get(0)).length());
			
			suppressWatcher = false;
		}
		
		if(expressIds.size() > 1) {
			expressIdCountText.setVisibility(View.VISIBLE);
			expressIdCountText.setText("" + expressIds.size());
		}
		else {
			expressIdCountText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Comma-joins the ids and skips null or empty entries, so no separator is doubled. For
	 * example, ["A", "", "B"] gives "A,B", and an empty list gives "".
	 */
	final String joinExpressIds() {
		StringBuffer buffer = new StringBuffer();
		
		for(int i = 0; i < expressIds.size(); i++) {
			
			if(TextUtils.isEmpty((CharSequence) expressIds.get(i))) {
				continue;
			}
			
			if(buffer.length() > 0) {
				buffer.append(",");
			}
			buffer.append((String) expressIds.get(i));
		}
		
		return buffer.toString();
	}
	
	/**
	 * Keeps the typed id in slot 0: it replaces slot 0 when the list has entries, and appends when
	 * the list is empty.
	 */
	final void updateExpressId(String expressId) {
		if(expressIds.size() > 0 ) {
			expressIds.set(0, expressId);
		} else {
			expressIds.add(expressId);
		}
	}

	/**
	 * The manner of the payment made on this screen; only the offline payment is open.
	 */
	final String getPaymentManner() {
		return "线下支付";
	}

	private void clearPayment() {
		expressIds.clear();
		voucherId = null;
		voucherAmount = 0.0;
	}

	void dismissDialog() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		clearPayment();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_scanexpressid:
				MainApplication.scanRequester = MainApplication.scanForPayment;
				startActivity(new Intent(UserPaymentMannerActivity.this, CaptureScanIDActivity.class));
				break;
			
			case R.id.relativelayout_meltiple_expressid:
			case R.id.button_multiple_expressid:
				startActivity(new Intent(UserPaymentMannerActivity.this, AffirmExpressIDActivity.class));
				break;
				
			case R.id.linearlayout_electron_voucher:
				MainApplication.browseVouchersOnly = false;
				System.out.println("点击代金劵跳过去");
				startActivity(new Intent(UserPaymentMannerActivity.this, GetExpressVoucherActivity.class));
				break;
				
			case R.id.button_payment_return:
				// Clears the static ids and voucher before finishing, the same as onBackPressed,
				// so the next visit starts empty.
				clearPayment();
				finish();
				break;
				
			case R.id.button_online_transaction:
				Toast.makeText(this, "此功能尚未开放,敬请期待!", Toast.LENGTH_SHORT).show();
				
				break;
				
			case R.id.button_offline_pay:
				
				// Whitespace-only input counts as empty. Only the field is checked here; the ids
				// actually sent come from the list.
				if (TextUtils.isEmpty(expressIdInput.getText().toString().trim())) {
					Toast.makeText(UserPaymentMannerActivity.this, "请输入快递单号", Toast.LENGTH_SHORT).show();
					expressIdInput.requestFocus();
					return;
				}
				
				String amountString = amountInput.getText().toString();
				
				double amount = 0.0;
				
				if (TextUtils.isEmpty(amountString)) {
					Toast.makeText(UserPaymentMannerActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
					amountInput.requestFocus();
					return;
				} else if (!(amountString.substring(amountString.length() - 1).equals("元"))){
					Toast.makeText(UserPaymentMannerActivity.this, "输入的金额有误", Toast.LENGTH_SHORT).show();
					amountInput.requestFocus();
					return;
				}else {
					amountString = amountInput.getText().toString().substring(0, amountString.length()-1);
					System.out.println("交易金额：" + amountString);
					try {
						amount = Double.parseDouble(amountString);
					} catch (NumberFormatException e) {
						Toast.makeText(UserPaymentMannerActivity.this, "输入的金额有误", Toast.LENGTH_SHORT).show();
						amountInput.requestFocus();
						return;
					}
				}
				
				// Built from expressIds, not from the input text, so an empty list sends "".
				String pay_expressIds = joinExpressIds();
				System.out.println("快递单号：" + pay_expressIds);
				
				// 请求发送
				priceQueryTask = new PriceQueryTask(handler, MainApplication.userSession);
				
				priceQueryTask.request.userId = PrefsUtil.getUserId();
				priceQueryTask.request.deviceInfo = MainApplication.dealBeingPaid.getDeviceInfo();
				priceQueryTask.request.expressIds = pay_expressIds;
				// PaymentHandler writes the history and parcel rows from the deal's express ids.
				MainApplication.dealBeingPaid.setExpressIds(pay_expressIds);
				priceQueryTask.request.amount = amount;
				
				// The voucher is attached only when the voucher text is non-empty; otherwise
				// voucherNo stays unset.
				if(!TextUtils.isEmpty(voucherText.getText().toString())) {
					priceQueryTask.request.voucherNo = voucherId;
				}
				priceQueryTask.request.channel = MainApplication.dealBeingPaid.getChannel();
				
				// The loading dialog is shown before the task starts.
				showLoadingDialog(getString(R.string.text_offline_payment));
				
				// The task reads its inputs from the request fields, not from this argument.
				priceQueryTask.execute(new String[] {""});
				break;
				
			case R.id.relativelayout_paymentscan:
				dismissDialog();
				break;

			case R.id.imageview_scanhint:
				dismissDialog();
				break;
				
			default:
			    break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_manner);

		scanButton = (Button) findViewById(R.id.button_scanexpressid);
		expressIdInput = (EditText) findViewById(R.id.edittext_expressid);
		amountInput = (EditText) findViewById(R.id.edittext_money);
		offlinePayButton = (Button) findViewById(R.id.button_offline_pay);
		returnButton = (Button) findViewById(R.id.button_payment_return);
		voucherText = (TextView) findViewById(R.id.textview_electron_voucher);
		onlineTransactionButton = (Button) findViewById(R.id.button_online_transaction);
		multipleExpressIdButton = (Button) findViewById(R.id.button_multiple_expressid);
		expressIdCountText = (TextView) findViewById(R.id.textview_expressid_data);
		multipleExpressIdLayout = (RelativeLayout) findViewById(R.id.relativelayout_meltiple_expressid);
		electronVoucherLayout = (LinearLayout) findViewById(R.id.linearlayout_electron_voucher);
		// Created here and registered in onStart, so broadcasts are received only while the
		// activity is started or later.
		receiver = new PaymentBroadcastReceiver(this);
	
		scanButton.setOnClickListener(this);
		offlinePayButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		onlineTransactionButton.setOnClickListener(this);
		multipleExpressIdButton.setOnClickListener(this);
		multipleExpressIdLayout.setOnClickListener(this);
		electronVoucherLayout.setOnClickListener(this);
		
		expressIdInput.addTextChangedListener(new PaymentCodeWatcher(this));
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
	}

	@Override
	protected void onDestroy() {
		// 取消广播接收
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(receiver);

		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onStart() {
		// 注册广播接收
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.express.action.scanid");
		filter.addAction("com.enter.update_expressid");
		filter.addAction("com.select.voucher.update.payment.broadcast");
		// Unregistering first means repeated onStart calls do not register the receiver twice.
		// LocalBroadcastManager ignores a receiver it does not hold.
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(receiver);
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(receiver, filter);

		super.onStart();
	}
}
