/*
 * Drives press-and-hold voice recording. Pressing starts a new recording into the record file path
 * and shows the record dialog and timer. Releasing stops it and, if it lasted long enough, opens
 * the confirm screen with the current position and address. The static recordState guards both
 * steps.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.VoiceRecorder;

import java.io.IOException;

/**
 * <p/>
 * 语音发件：touch事件
 * 
 */
class VoiceExpressRecordTouchListener implements View.OnTouchListener {
	final VoiceExpressActivity activity;

	/**
	 * 构造方法
	 *
	 * @param activity
	 */
	VoiceExpressRecordTouchListener(VoiceExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {

				/** 判断当前是否在录音 **/
				if (VoiceExpressActivity.recordState != VoiceExpressActivity.recordStateRecording) {
					// The old recording is deleted before a new VoiceRecorder is made, and the
					// state is set to recording before start. Any failure below must therefore put
					// the state back to idle.
					try {

						/** 准备录音前工作 **/
						activity.deleteRecordFile();

						/** 开始录音 **/
						activity.voiceRecorder = new VoiceRecorder(StoragePaths.getRecordFilePath());
						VoiceExpressActivity.recordState = VoiceExpressActivity.recordStateRecording;

						/** 更新UI状态 **/
						activity.showRecordDialog();
						activity.voiceRecorder.start();

					} catch (IOException e) {
						Toast.makeText(activity, "使用话筒录音失败，请检查权限设置,允许示例速递使用话筒录音!", Toast.LENGTH_SHORT)
								.show();
						// On failure, break leaves the switch before startTimer, so no timer runs
						// for a recording that never started.
						VoiceExpressActivity.recordState = VoiceExpressActivity.recordStateIdle;
						activity.dismissRecordDialog();
						break;
					} catch (Exception e) {
						Toast.makeText(activity, "使用话筒录音失败，请检查权限设置,允许示例速递使用话筒录音!", Toast.LENGTH_SHORT)
								.show();
						VoiceExpressActivity.recordState = VoiceExpressActivity.recordStateIdle;
						activity.dismissRecordDialog();
						break;
					}

					/** 更新UI状态 **/
					activity.startTimer();
				}
			}
				break;

			case MotionEvent.ACTION_UP:
				/** 判断当前是否在录音 **/
				if (VoiceExpressActivity.recordState == VoiceExpressActivity.recordStateRecording) {
					// The state moves to done before stopping, so a repeated release cannot stop
					// the recorder twice. A stop failure is only printed and the flow goes on.
					VoiceExpressActivity.recordState = VoiceExpressActivity.recordStateDone;
					activity.dismissRecordDialog();
					try {

						/** 停止录音 **/
						activity.voiceRecorder.stop();
						VoiceExpressActivity.amplitude = 0;

					} catch (Exception e) {
						e.printStackTrace();
					}

					/** 处理释放太早的情况 **/
					if (VoiceExpressActivity.recordSeconds < VoiceExpressActivity.minRecordSeconds) {
						activity.showRecordTooShortToast();
						VoiceExpressActivity.recordState = VoiceExpressActivity.recordStateIdle;
						break;
					}

					/** 跳转到语音发件确认界面 **/
					Intent voiceConfirmIntent = new Intent(activity, VoiceExpressConfirmActivity.class);
					Bundle data = new Bundle();
					data.putDouble("curLontitude", activity.longitude);
					data.putDouble("curLatitude", activity.latitude);
					data.putString("curAddress", activity.address);
					voiceConfirmIntent.putExtras(data);
					activity.startActivity(voiceConfirmIntent);
				}
				break;
			default:
				break;
		}

		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
