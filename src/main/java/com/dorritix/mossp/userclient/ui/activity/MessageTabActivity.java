package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.ExpressDetail;
import com.dorritix.mossp.userclient.util.CustomDialog;
import com.dorritix.mossp.userclient.util.DateUtil;
import com.dorritix.mossp.userclient.util.DialogBuilder;
import com.dorritix.mossp.userclient.util.NotificationHelper;
import com.dorritix.mossp.userclient.util.PrefsUtil;

import java.util.ArrayList;

/**
 * 用户客户端底部主tab消息界面，收到消息相关广播时刷新列表
 *
 */
public class MessageTabActivity extends BaseActivity {

	// ListView及其Adapter成员
	private ListView messageListView = null;
	MessageListAdapter messageAdapter = null;
	ArrayList messageList = new ArrayList(); // 消息会话列表
	private ArrayList conversationList = new ArrayList();

	// 数据实体成员
	String selectedTransId = null; // 用来记录当前选定的transID和courierID
	String selectedCourierId = null;

	// 记录未读消息总数
	int selectedPosition = 0;
	int unreadSystemMsgCount = 0;

	private boolean isFirstLoad = true;

	private Handler uiHandler = new MessageTabHandler(this);

	// 第一次载入时初始化消息数据
	private void deleteExpiredConversations() {
		ExpressDatabase res = new ExpressDatabase(MainApplication.getInstance(), false);

		// 删除过期消息:无订单号则以结束时间判断;有订单号以生成时间判断
		conversationList = res.getAllExpressMsgs();
		for (ExpressDetail tempExpressDetail : (ArrayList<ExpressDetail>) conversationList) {
			if (TextUtils.isEmpty(tempExpressDetail.getTransId())) {
				if (DateUtil.isOlderThanTenDays(tempExpressDetail.getExpressId())) {
					res.deleteExpressMsg(tempExpressDetail.getExpressNo());
					res.deleteExpressMsgDetails(tempExpressDetail.getExpressNo());
				}
			} else if (!TextUtils.isEmpty(tempExpressDetail.getTransId()) && DateUtil.isOlderThanTenDays(tempExpressDetail.getTransId())) {
				res.deleteExpressMsg(tempExpressDetail.getExpressNo());
				res.deleteExpressMsgDetails(tempExpressDetail.getExpressNo());
			}
		}
		res.close();
	}

	final void reloadConversations() {
		ExpressDatabase express = new ExpressDatabase(MainApplication.getInstance(), true);
		messageList.clear();

		messageList = express.getActiveExpressMsgs();
		unreadSystemMsgCount = (Integer) express.getSystemMsgSummary()[1];
		messageList.add(0, express.getSystemMsgSummary()[0]);
		express.close();

		messageAdapter.notifyDataSetChanged();
	}

	final void showDeleteConfirmDialog() {

		Activity activity = this;
		while (activity.getParent() != null) {
			activity = activity.getParent();
		}

		DialogBuilder builder = new DialogBuilder(activity);
		builder.setMessage(String.format("您确定要删除吗?", MainApplication.channelName));
		builder.setTitle(R.string.text_hint);
		builder.setPositiveButton(R.string.text_affirm, new ConfirmDeleteConversationListener(this));

		builder.setNegativeButton(R.string.text_cancel, new CancelDialogClickListener(this));

		CustomDialog customDialog = builder.create();
		customDialog.setCancelable(false);
		customDialog.show();
	}

	/**
	 * 处理收到广播后的逻辑
	 * 
	 * @arg Intent 广播消息实例
	 */
	@Override
	public void onReceiveBroadcast(Context context, Intent intent) {
		if (intent.getAction().equals("com.userclient.newmsg.coming")) {
			// 收到新消息的广播时，启动界面刷新
			Message msg = uiHandler.obtainMessage();
			msg.what = 48;
			uiHandler.sendMessage(msg);
		}

		if (intent.getAction().equals("com.userclient.loadnewmsg.finished")) {
			// 收到加载最新消息完成的广播时，启动界面刷新
			Message msg = uiHandler.obtainMessage();
			msg.what = 49;
			uiHandler.sendMessage(msg);
		}

		if (intent.getAction().equals("com.userclient.newcount")) {
			// 收到新的未读消息的广播时,刷新未读数据
			Message msg = uiHandler.obtainMessage();
			msg.what = 55;
			uiHandler.sendMessage(msg);
		}

		if (intent.getAction().equals("com.userclient.newsystemmsg")) {
			System.out.println("MessageTabActivity接收到系统消息广播");
			// 接收到最新的系统消息时,刷新界面
			Message msg = uiHandler.obtainMessage();
			msg.what = 56;
			uiHandler.sendMessage(msg);
		}
		super.onReceiveBroadcast(context, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mian_tab_message);

		messageListView = (ListView) findViewById(R.id.listview_message);
		messageAdapter = new MessageListAdapter(this, this);
		messageListView.setAdapter(messageAdapter);

		messageListView.setOnItemClickListener(new MessageTabItemClickListener(this));
		messageListView.setOnItemLongClickListener(new MessageTabItemLongClickListener(this));
		enableReceiver(true);

		addFilterAction("com.userclient.newmsg.coming");
		addFilterAction("com.userclient.loadnewmsg.finished");
		addFilterAction("com.userclient.newcount");
		addFilterAction("com.userclient.newsystemmsg");

		if (TextUtils.isEmpty(PrefsUtil.getUserId())) {
			showLoginDialog();
		}
		// 清理过期消息
		deleteExpiredConversations();

	}

	@Override
	protected void onResume() {
		MainApplication.tabResumed = true;

		// 取消通知
		NotificationHelper.cancelNotification(this, 0);

		// 刷新适配器内容
		reloadConversations();
		super.onResume();
	}

}
