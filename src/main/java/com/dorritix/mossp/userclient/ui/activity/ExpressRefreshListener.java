/*
 * Starts a status refresh when the user pulls the express list. A query runs only if more than
 * expRefreshInterval seconds have passed since lastRefreshTime and currentState is neither 1 nor
 * 3. In that case it resets replyCount, hasStatusUpdates and pendingList, then starts one
 * ExpressQueryTask per unsigned row, and replies come back to messageHandler as code 101. In every
 * other case, including no unsigned rows, it sends code 114, so the handler ends the refresh with
 * the up-to-date toast.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.QueryExpress;
import com.dorritix.mossp.userclient.util.OnRefreshListener;
import com.dorritix.mossp.userclient.util.task.ExpressQueryTask;

class ExpressRefreshListener implements OnRefreshListener {

	final QueryExpressInfoActivity activity;

	ExpressRefreshListener(final QueryExpressInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		System.out.println("下拉刷新---");
		try {
			final long now = System.currentTimeMillis() / 1000;

			// Example: interval 300, last refresh at 1000 and now 1200 give a gap of 200, which is
			// not greater, so code 114 is sent.
			if ((now - activity.lastRefreshTime) > activity.expRefreshInterval) {
				if ((activity.currentState != 1) && (activity.currentState != 3)) {
					// 发起服务器查询
					activity.replyCount = 0;
					// Reset before any task starts, so the code 101 handler counts this round's
					// replies from zero against pendingList.size().
					activity.hasStatusUpdates = false;
					activity.pendingList.clear();
					for (QueryExpress expList : activity.expressList) {
						// Only rows with sign-in state 0 are queried; signed rows never join
						// pendingList.
						if (expList.getSignInState() == 0) {
							activity.pendingList.add(expList.getExpressId());
							ExpressQueryTask taskService;
							// Without a saved token the tasks go to preServiceSession instead of
							// userSession.
							if (!activity.hasUserId) {
								taskService = new ExpressQueryTask(
										MainApplication.preServiceSession,
										activity.messageHandler);
							} else {
								taskService = new ExpressQueryTask(
										MainApplication.userSession,
										activity.messageHandler);
							}

							taskService.setQuery(MainApplication.deviceId,
									expList.getCompanyCode(),
									expList.getExpressId());
							// The query data come from setQuery; the argument to execute is an
							// empty string.
							taskService.execute("");
						}
					}
					if (activity.pendingList.size() == 0) {
						// 如果列表为空，则直接将刷新结果返回
						activity.messageHandler.sendEmptyMessage(114);
					}
				} else {
					activity.messageHandler.sendEmptyMessage(114);
				}
			} else {
				activity.messageHandler.sendEmptyMessage(114);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
