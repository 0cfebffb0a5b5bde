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
		// 69 swaps the voice info panel back to the record panel.
		case 69:// 删除本地语音单
			activity.voiceInfoLayout.setVisibility(View.GONE);
			activity.recordLayout.setVisibility(View.VISIBLE);
			break;
		// 更新服务器端语音数据的返回消息处理
		case 70:
			// After the server update, arg1 picks the next step: 993 submits the voice order and
			// 991 deletes the local recording. Other values only hide the progress bar.
			activity.progressLayout.setVisibility(View.GONE);
			// 更新成功后发送提交语音单消息
			if (msg.arg1 == 993) {// 是语音单发送
				// 执行提交语音数据动作
				activity.submitVoiceOrder();
			} else if (msg.arg1 == 991) {// 是录音删除
				// 执行删除本地语音信息动作
				activity.deleteLocalVoice();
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
