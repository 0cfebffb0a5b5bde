/*
 * Turns broadcasts into work for the payment screen. A scan action becomes message 72 and an
 * express id update action becomes message 71, both sent through the activity's handler. A voucher
 * selection action redraws the voucher text from the static voucherAmount. Each action is tested
 * separately rather than as else-if branches.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.dorritix.mossp.userclient.app.MainApplication;

class PaymentBroadcastReceiver extends BroadcastReceiver {
	final UserPaymentMannerActivity activity;
	PaymentBroadcastReceiver(UserPaymentMannerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// 扫描到快递单号
		if (intent.getAction().equals("com.express.action.scanid")) {
			// Scans are forwarded only when scanRequester equals scanForPayment, otherwise they are
			// dropped.
			if (MainApplication.scanRequester==MainApplication.scanForPayment) {
				// obtainMessage reuses a pooled Message already targeted at this handler.
				Message msg = activity.handler.obtainMessage();
				msg.what = 72;
				activity.handler.sendMessage(msg);
			}
		}
		if(intent.getAction().equals("com.enter.update_expressid")){
			Message msg = activity.handler.obtainMessage();
			msg.what = 71;// 提醒更新
			activity.handler.sendMessage(msg);
		}
		
		// 用户选择使用某张代金券时刷新界面
		if(intent.getAction().equals("com.select.voucher.update.payment.broadcast")) {
			// Two decimals plus the suffix, so a voucherAmount of 5.0 shows as "5.00元".
			String voucherString = String.format("%.2f", UserPaymentMannerActivity.voucherAmount)+"元";
			activity.voucherText.setText(voucherString);
		}
	}
}
