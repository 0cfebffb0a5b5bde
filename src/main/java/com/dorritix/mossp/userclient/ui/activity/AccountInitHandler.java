/*
 * Reacts by message code to account setup events: after login it saves the account and broadcasts
 * a local login event; on account-creation or auth-code failure it closes the progress dialog and
 * toasts the reason; on auth-code success it starts a countdown thread; it also updates the
 * auth-code button and the device-info upload switch.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;

/**
 * Description: 账号初始化处理
 * 
 */
class AccountInitHandler extends Handler {

	final AccountInitActivity activity;

	AccountInitHandler(AccountInitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {

		switch (msg.what) {

		case 5:
			// dirty is set only while notifyOn is off; otherwise it keeps its value.
			if (!MainApplication.notifyOn) {
				MainApplication.dirty = true;
			}

			activity.showProgressDialog(activity.getString(R.string.text_logining));
			activity.saveAccountInfo();

			Intent intent = new Intent("com.user.login");
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			break;

		case 6:
			activity.dismissProgressDialog();
			// A null value gives the generic failure toast; otherwise retCode picks the toast, and
			// each branch returns before the break is reached.
			if (activity.createAccountTask.getResult().value != null) {
				switch (activity.createAccountTask.getResult().value.retCode) {
				case 508:
					Toast.makeText(activity, "您输入的验证码不正确，请重新输入",
							Toast.LENGTH_SHORT).show();
					return;
				case 509:
					Toast.makeText(activity, "验证码已过期，请重新申请",
							Toast.LENGTH_SHORT).show();
					return;
				default:
					Toast.makeText(activity, "创建账号失败", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			} else {
				Toast.makeText(activity, "创建账号失败", Toast.LENGTH_SHORT).show();
			}
			break;

		case 2:
			activity.dismissProgressDialog();
			activity.applyAuthCodeButton.setEnabled(true);
			// arg1 picks the toast; any code other than 311 and 510 gets the generic retry
			// message.
			if (msg.arg1 == 311) {
				Toast.makeText(activity, "此手机注册的账号已超过限制", Toast.LENGTH_SHORT)
						.show();
			} else if (msg.arg1 == 510) {
				Toast.makeText(activity, "您已申请过验证码,请耐心等待短信通知",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "申请验证码失败请重试", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		case 1:
			activity.dismissProgressDialog();

			Toast.makeText(activity, "申请验证码成功,请留意短信通知", Toast.LENGTH_SHORT)
					.show();
			new AccountInitCountdownThread(this).start();
			break;

		case 4:
			// counter is read when this message is handled, not when it was sent.
			activity.applyAuthCodeButton.setText(activity.counter + "秒");
			break;

		case 3:
			activity.applyAuthCodeButton.setEnabled(true);
			activity.applyAuthCodeButton.setText("申请验证码");
			break;

		case 77:
			System.out.println("上传设备信息成功");
			MainApplication.appSwitches.setNeedUploadDeviceInfo(false);
			break;

		case 78:
			System.out.println("上传设备信息失败");
			MainApplication.appSwitches.setNeedUploadDeviceInfo(true);
			break;
		default:
			break;
		}
	}
}
