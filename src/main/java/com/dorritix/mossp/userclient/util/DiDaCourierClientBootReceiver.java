/*
 * Starts BusinessService whenever this receiver gets a broadcast, without checking the intent's
 * action. It builds a new explicit intent from the receiving context and logs the event first.
 */
package com.dorritix.mossp.userclient.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorritix.mossp.userclient.service.BusinessService;

/**
 * 本类为 接收开机广播并启动后台进程的广播接收器
 */
public class DiDaCourierClientBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        // 系统启动完成后 启动服务
		System.out.println("DiDaCourierClientBootReceiver   收到开机广播");
        Intent bootService = new Intent(context, BusinessService.class);
        bootService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The incoming intent is not passed on, so the service gets a fresh intent with no extras.
        context.startService(bootService);
	}

}
