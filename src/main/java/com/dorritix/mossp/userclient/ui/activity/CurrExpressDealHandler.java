/*
 * UI-thread message handler for the current-orders tab that works directly on the activity's
 * dataList, adapter, indentMap and views. Code 87 clears the list and starts a fresh paged query,
 * and codes 20 and 21 close the loading dialog and react to the query outcome. Code 18 refreshes
 * the rows when courier avatars arrive, and codes 52 and 53 mark an order's audio as playing or
 * stopped.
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
import com.dorritix.mossp.userclient.util.task.PagedQueryTask;

/**
 * 消息处理机制
 *
 */
class CurrExpressDealHandler extends Handler {
	final CurrExpressDealTabActivity activity;
	
	CurrExpressDealHandler(CurrExpressDealTabActivity aty) {
		activity = aty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 18: // 获取快递员头像图片成功
			System.out.println("获取快递员头像图片成功");
			if (activity.dataList.size() > 0) {
				// 触发ListView图片刷新
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 19: // 获取快递员头像图片失败
			System.out.println("获取快递员头像图片失败");
			break;
		case 87: // 重新获取当前订单
			activity.dataList.clear();
			// The new task is handed the same, now empty, dataList and the activity's uiHandler.
			activity.indentQueryTask = new PagedQueryTask(activity.dataList, activity.uiHandler,
					MainApplication.userSession);
			activity.showLoadingDialog(activity.getString(R.string.text_currentindent));
			activity.indentQueryTask.execute("");
			break;
		case 20: // 获取当前订单信息成功
			System.out.println("获取当前订单信息成功");
			// On success, automatic location and the app switches are turned off and other screens
			// are told by local broadcast. Failure instead turns automatic location back on and
			// sets needsRefresh2.
			MainApplication.autoLocate = false;
			MainApplication.appSwitches.setEnabled(false);
			LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
					new Intent("com.express.indent.msginfo.broadcast"));
			
			activity.needsRefresh2 = false;
			activity.dismissLoadingDialog();
			// An empty result swaps the list for the no-data layout.
			if (activity.dataList.size() == 0) {
				activity.listView.setVisibility(View.GONE);
				activity.noDataLayout.setVisibility(View.VISIBLE);
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				activity.noDataLayout.setVisibility(View.GONE);
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 21: // 获取当前订单信息失败
			activity.dismissLoadingDialog();
			activity.needsRefresh2 = true;
			MainApplication.autoLocate = true;
			Toast.makeText(activity, "获取订单信息失败！", Toast.LENGTH_SHORT).show();
			System.out.println("获取当前订单信息失败");
			break;
		case 52: { // 开始播放
		        // msg.obj must carry the order ID as a String, and indentMap holds "playing" only
		        // for orders whose audio is active.
		        String localIndentID = (String)msg.obj;
				activity.indentMap.put(localIndentID, "playing");
				activity.adapter.notifyDataSetChanged();
				break;
		}
		case 53: { // 播放结束
		        String localIndentID = (String)msg.obj;
				activity.indentMap.remove(localIndentID);
				activity.adapter.notifyDataSetChanged();
				break;
		}
		default:
			break;
		}
	}
}
