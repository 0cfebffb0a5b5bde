/*
 * Acts on two broadcast actions, checked independently: "com.user.login" sets service.loginPending
 * and sends message 79 to service.handler to rebuild the session, while
 * "com.userclient.newmsg.coming" shows a new-message notification.
 */
package com.dorritix.mossp.userclient.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorritix.mossp.userclient.util.NotificationHelper;

class LoginReceiver extends BroadcastReceiver {

	final BusinessService service;
	LoginReceiver(BusinessService service){
        this.service = service;

	}
	
		@Override
		public void onReceive(Context context, Intent intent) {
			//登陆
			if(intent.getAction().equals("com.user.login")){
				
				System.out.println("收到广播com.businesssession.login...");
				service.loginPending = true;
				service.handler.sendEmptyMessage(79);
				
			}
			
			// 新消息到达
			if(intent.getAction().equals("com.userclient.newmsg.coming")){
				NotificationHelper.showNewMessageNotification();
				
			}
			
		}
		
	}
