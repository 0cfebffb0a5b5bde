/*
 * Runs service.syncServerData once on the timer's thread; BusinessHandler schedules a new one on
 * configTimer after each routing success.
 */
package com.dorritix.mossp.userclient.service;

import java.util.TimerTask;

/**
 * 加载系统配置
 * 
 *
 */
class ConfigLoadTask extends TimerTask
{

	final BusinessService service;

	ConfigLoadTask(BusinessService service)
	{
		this.service = service;
	}

	@Override
	public void run()
	{
		System.out.println("加载系统配置");
		service.syncServerData();
	}
}
