/*
 * Reacts to the steps of a voice order. A successful upload (38) fills the shared voice order
 * request from prefs and the activity's fields, then starts a SendOrderTask whose results go to
 * the activity's handler. A successful send (36) copies the recording, sets the order kind to 1
 * and moves to the waiting screen. Both failures (37, 39) dismiss the loading dialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.task.SendOrderTask;

/**
 * <p/>
 * 语音发单类:处理语音发单发送请求消息
 * 
 */
class VoiceExpressConfirmHandler extends Handler {
	final VoiceExpressConfirmActivity activity;

	VoiceExpressConfirmHandler(VoiceExpressConfirmActivity activity) {
		this.activity = activity;
	}

	/**
	 * 重载handleMessage消息响应函数
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 37:
				// Both send outcomes turn autoLocate back on; the upload outcomes leave it as it
				// is.
				MainApplication.autoLocate = true;
				activity.dismissLoadingDialog();
				System.out.println("语音发单失败");
				break;
			case 36:
				MainApplication.autoLocate = true;
				System.out.println("语音发单成功");
				activity.dismissLoadingDialog();
				// The target path uses the voice resource id stored when 38 arrived, so this copy
				// depends on the upload having succeeded first.
				StoragePaths.copyFile(StoragePaths.getRecordFilePath(),
						StoragePaths.getExpressVoiceFilePath(activity.voiceResourceId));
				// Kind 1 makes WaitforCompeteHandler also finish MainApplication.voiceActivity
				// when the deal is won.
				MainApplication.sentOrderKind = 1;
				// 跳转到等待抢单界面
				Intent successIntent = new Intent(activity, WaitforCompeteActivity.class);
				activity.startActivity(successIntent);
				activity.finish();
				break;
			case 38:
				System.out.println("语音资源上传成功");
				// The upload reply carries the resource id as a String in msg.obj. It is kept on
				// the activity both for the order request below and for the file copy made in 36.
				activity.voiceResourceId = (String) msg.obj;
				activity.sendOrderTask = new SendOrderTask(
						activity.handler, MainApplication.userSession);
				// The shared voiceOrderRequest is filled before it is set as the task request.
				MainApplication.voiceOrderRequest.userId = PrefsUtil.getUserId();
				MainApplication.voiceOrderRequest.phoneNumber = PrefsUtil
						.getPhoneNumber();
				MainApplication.voiceOrderRequest.companyId = activity.companyId;
				MainApplication.voiceOrderRequest.serviceType = activity.serviceType;
				MainApplication.voiceOrderRequest.address = activity.currentAddress;
				MainApplication.voiceOrderRequest.latitude = activity.currentLatitude;
				MainApplication.voiceOrderRequest.longitude = activity.currentLongitude;
				MainApplication.voiceOrderRequest.voiceFile = activity.voiceResourceId;
				activity.sendOrderTask.request = MainApplication.voiceOrderRequest;
				activity.sendOrderTask.execute("");
				break;
			case 39:
				System.out.println("语音资源上传失败");
				Toast.makeText(activity, "语音发单失败!", Toast.LENGTH_SHORT).show();
				activity.dismissLoadingDialog();
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}// 结束handleMessage重载函数
}
