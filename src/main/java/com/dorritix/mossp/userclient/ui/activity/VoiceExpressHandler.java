package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class VoiceExpressHandler extends Handler {
	final VoiceExpressActivity activity;
	VoiceExpressHandler(VoiceExpressActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 69: the position is served, so the hint strip gives way to the record button.
		case 69:// 删除本地语音单
			activity.hintLayout.setVisibility(View.GONE);
			activity.recordButton.setVisibility(View.VISIBLE);
			break;
		// 更新服务器端语音数据的返回消息处理
		case 70:
			// The position is not served; arg1 picks the dialog: 993 (no partner here) offers the
			// nearby sites, 991 says the service is not open here. Other values only hide the hint.
			activity.hintLayout.setVisibility(View.GONE);
			// 更新成功后发送提交语音单消息
			if (msg.arg1 == 993) {// 是语音单发送
				// 执行提交语音数据动作
				activity.showNoPartnerDialog();
			} else if (msg.arg1 == 991) {// 是录音删除
				// 执行删除本地语音信息动作
				activity.showServiceUnavailableDialog();
			}
			break;
		// 网络不佳
		case 76:
			// Uses the application context and shows the toast long and centred.
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					"网络不给力，请稍后重试", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
