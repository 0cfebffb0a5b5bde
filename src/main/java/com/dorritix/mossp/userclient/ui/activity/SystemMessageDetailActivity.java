/*
 * Shows the stored system messages in a list, reading them from ExpressDatabase and scrolling to
 * the newest, last entry. onCreate must set the layout, then run initViews, then initMessageList,
 * because loadMessages calls the adapter that initMessageList creates. A local broadcast of
 * com.userclient.newsystemmsg is turned into a message for handler, a SystemMessageDetailHandler
 * bound to this activity. onStop marks every system message read and broadcasts
 * com.userclient.newcount.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.ExpressDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息activity，显示相关系统消息列表
 * 
 */
public class SystemMessageDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	// 返回按钮
	private Button returnButton = null;
	// 返回layout
	private RelativeLayout returnLayout = null;
	// 系统消息列表
	private ListView messageList = null;
	// 消息列表
	List messages = new ArrayList();
	// 消息列表适配器
	private SystemMessageAdapter adapter = null;

	// 消息处理handler
	private Handler handler = new SystemMessageDetailHandler(
			this);

	/**
	 * 组件初始化
	 */
	public void initViews() {
		// 返回layout
		returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
		// 返回按钮
		returnButton = (Button) findViewById(R.id.btn_return);

		// 系统消息列表
		messageList = (ListView) findViewById(R.id.listView_systemMessage);

		// 注册返回按钮点击监听器
		returnLayout.setOnClickListener(this);
		// 注册返回按钮点击监听器
		returnButton.setOnClickListener(this);

		// 启用接收
		this.enableReceiver(true);
		// 增加接收过滤器
		// 有新系统消息接收
		this.addFilterAction("com.userclient.newsystemmsg");
	}

	/**
	 * 广播接收
	 */
	@Override
	public void onReceiveBroadcast(Context context, Intent intent) {

		// Only the new-message action posts message 56 to handler; every intent, matching or not,
		// is still passed on to the base class.
		if (intent.getAction().equals("com.userclient.newsystemmsg")) {
			// 通知刷新界面
			handler.sendEmptyMessage(56);
		}

		super.onReceiveBroadcast(context, intent);
	}

	/**
	 * 初始化列表适配器
	 */
	public void initMessageList() {
		// 进行适配器绑定
		adapter = new SystemMessageAdapter(this);
		messageList.setAdapter(adapter);
		messageList.setOnItemClickListener(this);
		// loadMessages runs last here because it notifies adapter and reads its count. It opens
		// the database, replaces messages with the stored list and closes the connection, then
		// scrolls to the last row if there is one.
		loadMessages();
	}

	/**
	 * 读取消息
	 */
	public void loadMessages() {
		// 从数据库中取得系统消息
		// 构建一个expresshelper
		ExpressDatabase tmpExpressHelper = new ExpressDatabase(
				this, true);
		// 取得所有系统消息
		messages = tmpExpressHelper.getSystemMsgs();
		// 释放数据库连接
		tmpExpressHelper.close();
		// 通知适配器
		adapter.notifyDataSetChanged();
		// 滚动到底部
		if (adapter.getCount() > 0)
			messageList.setSelection(adapter.getCount() - 1);
	}

	/**
	 * 标记全部为已读
	 */
	public void markMessagesRead() {
		// 构建一个expresshelper
		ExpressDatabase tmpExpressHelper = new ExpressDatabase(
				this, false);
		// 标记所有系统消息为已读
		tmpExpressHelper.markSystemMsgsRead();
		// 释放数据库连接
		tmpExpressHelper.close();

		// 发送广播，提示消息数量改变
		LocalBroadcastManager.getInstance(this)
				.sendBroadcast(new Intent("com.userclient.newcount"));
	}

	/**
	 * 按钮点击事件，只有返回按钮注册了监听
	 */
	@Override
	public void onClick(View v) {
		// Only the two return views are given this listener in initViews, so any click closes the
		// screen, and the stop that follows marks all messages read.
		finish();
	}

	/**
	 * list项点击事件
	 */
	@Override
	public void onItemClick(AdapterView adapterView, View v, int index, long id) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViews, which looks up views by id.
		setContentView(R.layout.activity_system_message_detail);
		// 调用初始化函数
		initViews();

		// 初始化列表适配器
		initMessageList();

	}

	/**
	 * 显示
	 */
	@Override
	protected void onResume() {
		// 滚动到底部
		if (adapter.getCount() > 0)
			messageList.setSelection(adapter.getCount() - 1);

		// On first display loadMessages has already scrolled, so this mainly repositions the list
		// when the screen comes back to the front.
		super.onResume();
	}

	/**
	 * 停止
	 */
	@Override
	protected void onStop() {
		// 标记全部为已读
		markMessagesRead();

		// This runs on every stop, including when the user only leaves the app briefly, so
		// messages count as read once the screen has been hidden.
		super.onStop();
	}

}
