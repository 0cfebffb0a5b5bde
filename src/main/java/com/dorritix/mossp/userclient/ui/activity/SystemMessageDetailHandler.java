/*
 * Reloads the message list through the activity's loadMessages when message 56 arrives; any other
 * code is ignored.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;

class SystemMessageDetailHandler extends Handler{
	final SystemMessageDetailActivity activity;
	SystemMessageDetailHandler(SystemMessageDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 56:
			//重新读取消息列表并显示
			activity.loadMessages();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
