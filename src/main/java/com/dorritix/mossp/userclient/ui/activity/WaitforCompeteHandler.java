/*
 * Handles the result messages for the waiting screen: resend results, countdown ticks and the
 * countdown's end, a won or lost deal, and cancel outcomes. Successful sends hide the resend panel
 * and refresh the location. A won deal deletes the courier photo, broadcasts success and closes
 * the screens. A successful cancel during resubmit (24) builds a new SendExpressTask from the
 * shared pickupRequest.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.session.BusinessSession;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.dorritix.mossp.userclient.util.task.SendExpressTask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 等待抢单处理handler类
 * 
 * */
class WaitforCompeteHandler extends Handler {
	final WaitforCompeteActivity activity;

	/**
	 * 构造方法
	 *
	 * @param activity
	 */
	WaitforCompeteHandler(WaitforCompeteActivity activity) {
		this.activity = activity;
	}

	/**
	 * 处理相关消息的响应事件
	 * */
	@Override
	public void handleMessage(Message msg) {

		// Values not listed here fall to default and are ignored, including the 0 that
		// CountdownThread sends on its first pass.
		switch (msg.what) {

			/** 重新指定公司提交订单成功 */
			case 45:
				System.out.println("重新指定公司提交订单成功");
				activity.dismissLoadingDialog();
				// invitedCourierCount is reset on resend success here and in case 36, but not in case 9.
				BusinessSession.invitedCourierCount = 0;
				activity.resendLayout.setVisibility(View.GONE);
				// After a successful send, updateLocation is called with false. The countdown end
				// and a lost deal call it with true instead, and only while scopeDialog is null.
				activity.updateLocation(false);
				break;

			/** 重新指定公司提交订单失败 */
			case 46:
				System.out.println("重新指定公司提交订单失败");
				Toast.makeText(activity, "订单请求发送失败,请重试！", Toast.LENGTH_SHORT).show();
				activity.dismissLoadingDialog();
				break;

			/** 普通寄件重新发送请求成功 */
			case 9:
				System.out.println("重新普通寄件发送请求成功");
				activity.dismissLoadingDialog();
				MainApplication.sentOrderKind = 0;
				activity.resendLayout.setVisibility(View.GONE);
				// Only the plain resend shows the popup again and sets sentOrderKind to 0.
				activity.popupOverlay.showPopup(activity.popupView, activity.targetPoint, 8);
				activity.updateLocation(false);
				break;

			/** 普通寄件重新发送请求失败 */
			case 10:
				activity.dismissLoadingDialog();
				Toast.makeText(activity, "订单请求发送失败,请重试！", Toast.LENGTH_SHORT).show();
				System.out.println("重新普通寄件发送请求失败");
				break;

			/** 倒计时刷新 */
			case 58:
				// CountdownThread sends this once per second after its first second.
				activity.refreshWaitingPopup();
				break;

			/** 收到邀请信息通知 */
			case 59:
				activity.updateLocation(false);
				break;

			/** 抢单成功 */
			case 61:
				MobclickAgent.onEventEnd(activity, UserClientActions.dealResponse);
				activity.dismissLoadingDialog();
				// 删除头像文件
				File tempFile = new File(StoragePaths.getCourierPhotoPath(BusinessSession.winningCourierId));
				if (tempFile.exists()) {
					tempFile.delete();
				}
				// 发送抢单成功广播
				LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(new Intent("com.sendexpress.skip.broadcast"));
				LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(new Intent("com.is.send.express.successed"));
				// VoiceExpressConfirmHandler sets kind 1 for a voice order, so the voice screen is
				// closed too. This needs MainApplication.voiceActivity to be non-null.
				if (MainApplication.sentOrderKind == 1) {
					MainApplication.voiceActivity.finish();
				}
				activity.finish();
				break;

			/** 抢单失败 */
			case 60:
				// A lost deal and the end of the countdown take the same path, and both are
				// ignored while scopeDialog is non-null.
				if (activity.scopeDialog == null) {
					activity.updateLocation(true);
				}
				break;

			/** 语音寄件发送请求成功 */
			case 36:
				System.out.println("语音寄件发送请求成功");
				activity.dismissLoadingDialog();
				BusinessSession.invitedCourierCount = 0;
				activity.resendLayout.setVisibility(View.GONE);
				activity.updateLocation(false);
				break;

			/** 语音寄件发送请求失败 */
			case 37:
				Toast.makeText(activity, "订单请求发送失败,请重试！", Toast.LENGTH_SHORT).show();
				System.out.println("语音寄件发送请求失败");
				activity.dismissLoadingDialog();
				break;

			/** 倒计时结束，为准备提交订单做准备 */
			case 62:
				if (activity.scopeDialog == null) {
					activity.updateLocation(true);
				}
				break;

			/** 继续提交时取消订单成功 */
			case 24:
				System.out.println("继续提交时取消订单成功");
				activity.dismissLoadingDialog();
				activity.resetWaitState();
				// With value 2, assignedCourierId is cleared and every order field is copied from courierOrderRequest
				// into pickupRequest. Otherwise only the company designation is cleared before the
				// resend.
				if (MainApplication.sentOrderKind == 2) {
					ExpressTabActivity.assignedCourierId = null;
					MainApplication.pickupRequest.title = MainApplication.courierOrderRequest.name;
					MainApplication.pickupRequest.author = MainApplication.courierOrderRequest.subtitle;
					MainApplication.pickupRequest.code = MainApplication.courierOrderRequest.level;
					MainApplication.pickupRequest.street = MainApplication.courierOrderRequest.phone;
					MainApplication.pickupRequest.city = MainApplication.courierOrderRequest.address;
					MainApplication.pickupRequest.longitude = MainApplication.courierOrderRequest.longitude;
					MainApplication.pickupRequest.latitude = MainApplication.courierOrderRequest.latitude;
					MainApplication.pickupRequest.publisher = MainApplication.courierOrderRequest.label;
					MainApplication.pickupRequest.notes = MainApplication.courierOrderRequest.email;
					MobclickAgent.onEvent(activity, UserClientActions.courierResend);
				} else {
					// pickupRequest keeps its other fields from the earlier send, so only these
					// two values differ in the resend.
					MainApplication.pickupRequest.active = false;
					MainApplication.pickupRequest.level = 0;
					MobclickAgent.onEvent(activity, UserClientActions.companyResend);
				}
				// A fresh SendExpressTask sends the shared pickupRequest, and its result messages
				// go to activity.handler.
				activity.submitTask = new SendExpressTask(activity.handler, MainApplication.userSession);
				activity.submitTask.request = MainApplication.pickupRequest;
				activity.showLoadingDialog(activity.getString(R.string.text_submitindent));
				activity.submitTask.execute("");
				break;

			/** 继续提交时取消订单失败 */
			case 25:
				// A failed cancel during resubmit closes the screen after the toast, and no resend
				// is attempted.
				Toast.makeText(activity, "重新提交订单失败!", Toast.LENGTH_SHORT).show();
				System.out.println("继续提交时取消订单失败");
				activity.dismissLoadingDialog();
				activity.finish();
				break;

			/** 用户取消倒数订单处理响应 ：取消交易成功 */
			case 26:
				// Both cancel outcomes close the screen; only the printed line tells them apart.
				System.out.println("取消交易成功");
				activity.dismissLoadingDialog();
				activity.finish();
				break;

			/** 用户取消倒数订单处理响应：取消交易失败 */
			case 27:
				System.out.println("取消交易失败");
				activity.dismissLoadingDialog();
				activity.finish();
				break;

			default:
				break;
		}// 结束主消息选择响应

		super.handleMessage(msg);

	}// 结束重载消息响应函数handleMessage

}
