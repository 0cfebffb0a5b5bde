/*
 * Drives an AltUploadTarget's session: create it while destroyed, sleep for getRefreshInterval,
 * then refreshSession. An interrupt ends the sleep early. Clearing running, as cleanup does, stops
 * the loop, and closeSession runs on exit.
 */
package com.dorritix.mossp.userclient.session;

/**
	纯净Session心跳线程
*/
public class PreServiceThread extends Thread {
	final AltUploadTarget target;
	public boolean running = true;

	public PreServiceThread(AltUploadTarget target) {
		this.target = target;
	}

	@Override
	public void run() {
		while (running) {
			if (target.destroyed) {
				if (target.createSession())
					System.out.println("重新创建PreServiceSession成功");
				else
					System.out.println("重新创建PreServiceSession失败");
			}
			try {
				System.out.println("presession刷新等待时间:" + target.getRefreshInterval());
				Thread.sleep(target.getRefreshInterval());
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			// Checked after the sleep, so a stop during it skips the refresh.
			if (!running)
				break;
			if (!target.refreshSession())
				System.out.println("presession refresh失败， _destroyed=true");
			else
				System.out.println("presession refresh成功");
		}
		target.closeSession();
		System.out.println("PreServiceSessionThread 结束");
	}
}
