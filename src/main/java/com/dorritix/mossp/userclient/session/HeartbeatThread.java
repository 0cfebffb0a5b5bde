/*
 * Keeps a BusinessSession alive. Each pass calls connect when destroyed is set and tries
 * verifyVoucher only after that succeeds, records the time, sleeps for getTimeout and calls
 * pingServer. Clearing running ends the loop after the sleep, and destroySession runs on exit.
 */
package com.dorritix.mossp.userclient.session;

import com.dorritix.mossp.userclient.app.MainApplication;

/**
	业务Session心跳线程
*/
public class HeartbeatThread extends Thread {
	final BusinessSession session;
	public boolean running = true;

	public HeartbeatThread(BusinessSession session) {
		this.session = session;
	}

	@Override
	public void run() {
		while (running) {
			// 如果Session已销毁，重新连接
			if (session.destroyed) {
				if (session.connect())
				{
					System.out.println("重新创建BusinessSession成功");
					if(session.verifyVoucher())
						System.out.println("重新创建设置用户凭证成功");
				}
				else
					System.out.println("重新创建BusinessSession失败");
			}
			try {
				MainApplication.lastHeartbeatTime = System.currentTimeMillis();
				System.out.println("刷新等待时间" + session.getTimeout());
				Thread.sleep(session.getTimeout());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!running)
				break;
			if (!session.pingServer())
			{
				// A failed ping sets the uploading flag; this loop never clears it.
				MainApplication.uploading = true;
				System.out.println("refresh失败， _destroyed=true");
				continue;
			}
			else
				System.out.println("refresh成功");
		}
		session.destroySession();
		System.out.println("BusinessSessionThread 结束");
	}
}
