/*
 * Routes the splash screen onward on messages 68 and 42, where 42 is what StartTimerTask sends; 68
 * also cancels the activity's timer. Both close the splash dialog and open
 * BusinessGuidanceActivity on first launch, clearing the flag, or MainTabHostActivity otherwise.
 * Both then finish the start activity, and all of this is skipped once the activity is finishing.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.PrefsUtil;

/**
 * 处理消息的Handler子类
 */
class StartHandler extends Handler {
	
	final StartActivity activity;
	
	StartHandler(StartActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {

			case 68:
				// The isFinishing check keeps a second message, such as 42 arriving after 68, from
				// opening another screen.
				if (!activity.isFinishing()) {
					
					// 如果定时器还没有结束
					if (activity.timer != null) {
						activity.timer.cancel();
						activity.timer = null;
					}
					
					activity.dismissSplashDialog();
					
					if(MainApplication.notifySettings.isFirstLaunch()){
						MainApplication.notifySettings.setFirstLaunch(false);
						Intent intent = new Intent(activity,   BusinessGuidanceActivity.class);
						activity.startActivity(intent);
					}else{
						MainApplication.mainTabsEntered = true ;
						activity.startActivity(new Intent(activity,
								MainTabHostActivity.class));
					}
					
					activity.finish();
				}
	
				break;
	
			case 42:
				if (!activity.isFinishing()) {
					activity.dismissSplashDialog(); 
					
					if(MainApplication.notifySettings.isFirstLaunch()){
						MainApplication.notifySettings.setFirstLaunch(false);
						Intent intent = new Intent(activity,   BusinessGuidanceActivity.class);
						activity.startActivity(intent);
					}else if(!TextUtils.isEmpty(PrefsUtil.getUserId())){// 有用户ID表示当前应用已经登录
						MainApplication.mainTabsEntered = true ;
						activity.startActivity(new Intent(activity,
								MainTabHostActivity.class));
					}else{
						MainApplication.mainTabsEntered = true ;
						activity.startActivity(new Intent(activity,
								MainTabHostActivity.class));
					}
					
					activity.finish();
	
				}
	
				break;
		}
	};
}
