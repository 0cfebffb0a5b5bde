/*
 * Hosts the app's six tab screens and keeps the tab bar current. onCreate builds each tab from
 * three parallel arrays, opens the tab stored in preferences (0 if invalid), colors the bar and
 * registers a local broadcast receiver for login, message, skip, comment and theme events. The
 * message tab's badge shows the sum of unread system messages and unread courier conversation
 * messages, recounted on every resume. onDestroy unregisters the receiver and cancels the timer.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.ExpressDetail;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.ThemeHelper;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 用户客户端主界面: 底部tab承载各tab界面(寄快递、附近网点、查快递、当前订单、消息、我),
 * 消息tab上显示未读消息数, 换肤时刷新tab栏。
 */
public class MainTabHostActivity extends TabActivity implements TabHost.OnTabChangeListener {

	/*** tab的标签、标题与其界面, 下标即tab序号 */
	private static final String[] TAB_TAGS = { "express", "newexpress", "query", "deal", "message", "me" };
	/**
	 * TAB_TAGS, TAB_TITLES and TAB_ACTIVITIES are read with the same index, so they must keep the
	 * same length and order.
	 */
	private static final int[] TAB_TITLES = { R.string.text_tab_express, R.string.text_tab_newexpress,
			R.string.text_tab_query, R.string.text_tab_deal, R.string.text_tab_message, R.string.text_tab_me };
	private static final Class<?>[] TAB_ACTIVITIES = { ExpressTabActivity.class, NewExpressTabActivity.class,
			QueryExpressInfoActivity.class, CurrExpressDealTabActivity.class, MessageTabActivity.class,
			MeTabActivity.class };
	/*** 消息tab的序号 */
	private static final int MESSAGE_TAB = 4;

	/**
	 * Receives this activity so its messages can act on the tabs and badge.
	 */
	Handler handler = new MainTabHostHandler(this);
	/*** 标记界面是否处于前台 */
	boolean isResumed = false;
	/*** 延迟取消通知的定时器 */
	Timer timer = null;

	private TabHost tabHost = null;
	private MainTabHostReceiver receiver = null;
	/*** 消息tab上的未读数 */
	private TextView unreadBadge = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tab_host);

		// Created per activity and cancelled in onDestroy, which drops any task still waiting.
		timer = new Timer();
		tabHost = getTabHost();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < TAB_TAGS.length; i++) {
			View indicator = inflater.inflate(R.layout.main_tab_indicator, tabHost.getTabWidget(), false);
			((TextView) indicator.findViewById(R.id.textview_tab_label)).setText(TAB_TITLES[i]);
			// Only the message tab's badge is kept; the other badges are never referenced.
			if (i == MESSAGE_TAB) {
				unreadBadge = (TextView) indicator.findViewById(R.id.textview_tab_badge);
			}
			tabHost.addTab(tabHost.newTabSpec(TAB_TAGS[i]).setIndicator(indicator)
					.setContent(new Intent(this, TAB_ACTIVITIES[i])));
		}
		tabHost.setOnTabChangedListener(this);

		// 进入主界面时显示的tab
		int firstTab = 0;
		// A non-numeric or null preference throws NumberFormatException and leaves tab 0.
		try {
			firstTab = Integer.parseInt(PrefsUtil.getClimainMenuType());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Numbers outside the tab range also fall back, for example "7" gives tab 0.
		if (firstTab < 0 || firstTab >= TAB_TAGS.length) {
			firstTab = 0;
		}
		tabHost.setCurrentTab(firstTab);
		// Called directly because no change may be reported when the first tab is already current.
		updateTabs();

		// 注册广播
		receiver = new MainTabHostReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.user.login.needAccountinit");
		filter.addAction("com.userclient.newmsg.coming");
		filter.addAction("com.userclient.loadnewmsg.finished");
		filter.addAction("com.userclient.newcount");
		filter.addAction("com.userclient.newsystemmsg");
		filter.addAction("com.user.login.success");
		filter.addAction("com.sendexpress.skip.broadcast");
		filter.addAction("com.comment.main.interface.broadcast");
		filter.addAction("com.changeskin.maintabhost");
		// Registered on the application's local broadcast manager, so only in-app broadcasts
		// arrive; onDestroy unregisters it.
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isResumed tells other code in this class whether the screen is in the foreground.
		isResumed = true;
		// The count is redone each resume because messages may have been read on other screens.
		updateUnreadBadge();
	}

	@Override
	protected void onPause() {
		isResumed = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(receiver);
			receiver = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onTabChanged(String tabId) {
		updateTabs();
	}

	/**
	 * 未读消息总数: 系统消息的未读数加上各快递员会话的新消息数
	 */
	@SuppressWarnings("unchecked")
	static int countUnread() {
		ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
		int unread = 0;
		Object unreadSystemMsgs = db.getSystemMsgSummary()[1];
		if (unreadSystemMsgs != null) {
			// A null unread entry counts as 0.
			unread += (Integer) unreadSystemMsgs;
		}
		// For example 3 unread system messages plus conversations with 2 and 4 give 9.
		for (ExpressDetail conversation : (ArrayList<ExpressDetail>) db.getActiveExpressMsgs()) {
			unread += conversation.getUnreadCount();
		}
		// Counting opens and closes the database on each call, on the calling thread.
		db.close();
		return unread;
	}

	/**
	 * 未读数角标: 没有未读时隐藏, 超过9条显示为圆点
	 */
	static void showUnreadBadge(TextView badge, int unread) {
		// Zero or negative hides the badge; 10 or more shows a plain dot; 1 to 9 shows the number,
		// for example 7 shows "7".
		if (unread <= 0) {
			badge.setVisibility(View.GONE);
		} else if (unread > 9) {
			badge.setText("");
			badge.setBackgroundResource(R.drawable.unread_dot);
			badge.setVisibility(View.VISIBLE);
		} else {
			badge.setText(String.valueOf(unread));
			badge.setBackgroundResource(R.drawable.unread_count_bg);
			badge.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 刷新消息tab上的未读数
	 */
	void updateUnreadBadge() {
		// unreadBadge is set in onCreate, so this must not run before it.
		showUnreadBadge(unreadBadge, countUnread());
	}

	/**
	 * 按当前主题(MainApplication.currentTheme)刷新tab栏: 选中的tab用主题色
	 */
	@SuppressWarnings("deprecation")
	void updateTabs() {
		// Blue is used when the theme is neither pink nor green, including a null theme, because
		// equals is called on the constants.
		int themeColor = R.color.color_2f90e3;
		if (ThemeHelper.pinkTheme.equals(MainApplication.currentTheme)) {
			themeColor = R.color.color_ff7bd5;
		} else if (ThemeHelper.greenTheme.equals(MainApplication.currentTheme)) {
			themeColor = R.color.color_3ac300;
		}
		TabWidget tabWidget = tabHost.getTabWidget();
		// Each tab is restyled, so the previously selected one loses its color.
		for (int i = 0; i < tabWidget.getTabCount(); i++) {
			View tab = tabWidget.getChildTabViewAt(i);
			TextView label = (TextView) tab.findViewById(R.id.textview_tab_label);
			View mark = tab.findViewById(R.id.view_tab_selected);
			boolean selected = i == tabHost.getCurrentTab();
			label.setTextColor(getResources().getColor(selected ? themeColor : R.color.color_999999));
			// Every mark gets the theme color; its visibility decides whether it shows.
			mark.setBackgroundResource(themeColor);
			mark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
