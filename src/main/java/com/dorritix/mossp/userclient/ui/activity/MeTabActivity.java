/*
 * Builds the "Me" tab. Every entry id is wired, in both of the layout's ScrollViews, to one click
 * handler. That handler opens a sub-screen, switches the parent tab, shows the share dialog or
 * opens an app market. On each resume the unread count is reloaded from MainTabHostActivity and
 * written to the badge in both layouts. The two registered broadcasts are turned into handler
 * messages for MeTabHandler. The share dialog is created lazily on the outermost parent activity,
 * reused afterwards and dismissed in onDestroy. shareHelper is built in onCreate and receives
 * activity results for sharing callbacks.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.ui.holder.MainLayoutHolder;
import com.dorritix.mossp.userclient.wxapi.ShareDialog;
import com.dorritix.mossp.userclient.wxapi.ShareHelper;

/**
 * 用户客户端底部主tab“我的”界面：消息中心、分享与推荐、主题商店、常见问题、最新活动、评分、常用地址和设置的入口
 *
 */
public class MeTabActivity extends BaseActivity implements View.OnClickListener {

	// 各入口的id，默认主题布局与粉色/绿色主题布局中各有一份
	private static final int[] entryIds = { R.id.layout_me_message,
			R.id.layout_me_share, R.id.layout_me_recommend,
			R.id.layout_me_themestore, R.id.layout_me_expressfaq,
			R.id.layout_me_recentactivity, R.id.layout_me_grade,
			R.id.layout_me_address, R.id.layout_me_settings };

	// 两套布局中的未读消息角标
	private TextView[] unreadBadges = null;

	// 未读消息总数:系统消息与快递员消息
	int unreadCount = 0;

	// 分享
	ShareHelper shareHelper = null;
	/**
	 * Created on the first share tap and kept for later taps; onDestroy dismisses it and sets it
	 * back to null.
	 */
	private ShareDialog shareDialog = null;
	/**
	 * Listener handed to the share dialog, separate from this activity's own onClick.
	 */
	private View.OnClickListener shareClickListener = new MeTabClickListener(this);

	/**
	 * Receives the what codes 55 and 56 posted from onReceiveBroadcast.
	 */
	private Handler uiHandler = new MeTabHandler(this);

	/**
	 * 从数据库读取未读消息总数
	 */
	final void loadUnreadCount() {
		// Only the count is read here; the badges change only when updateUnreadBadge runs next, as
		// onResume does.
		unreadCount = MainTabHostActivity.countUnread();
	}

	/**
	 * 刷新未读消息角标:超过9条显示圆点
	 */
	final void updateUnreadBadge() {
		// unreadBadges is filled in onCreate, so this must run after it. Both layouts' badges get
		// the same count, so whichever layout is visible shows a current value.
		for (TextView badge : unreadBadges) {
			MainTabHostActivity.showUnreadBadge(badge, unreadCount);
		}
	}

	// 分享布局
	private void showShareDialog() {
		// 微博回调通过MainApplication.wxApi找到本界面的分享类
		MainApplication.wxApi = shareHelper;
		if (shareDialog == null) {
			// 对话框需挂在最顶层的父Activity上
			Activity parentActivity = this;
			// Walks getParent up to the root, so when this tab is embedded in a TabActivity the
			// dialog attaches to the host's window instead of the child's.
			while (parentActivity.getParent() != null) {
				parentActivity = parentActivity.getParent();
			}
			shareDialog = ShareDialog.create(parentActivity, shareClickListener);
		}
		shareDialog.show();
	}

	final void dismissShareDialog() {
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
	}

	// 打开应用商店为本软件评分
	private void openAppMarket() {
		try {
			// The market: URI points at this package's listing. If no app can handle it,
			// startActivity throws and the catch below shows a toast instead.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(it);
		} catch (Exception e) {
			Toast.makeText(this, "请安装应用商店,如：应用宝、豌豆荚、360助手等。", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The instanceof test decides between switching tabs inside the host and starting
			// MessageTabActivity directly.
			case R.id.layout_me_message:
				// 在主界面中时切换到消息tab,否则单独打开消息界面
				if (getParent() instanceof TabActivity) {
					((TabActivity) getParent()).getTabHost().setCurrentTabByTag("message");
				} else {
					startActivity(new Intent(this, MessageTabActivity.class));
				}
				break;
			case R.id.layout_me_share:
				showShareDialog();
				break;
			case R.id.layout_me_recommend:
				startActivity(new Intent(this, RecommendShareSoftwareActivity.class));
				break;
			case R.id.layout_me_themestore:
				startActivity(new Intent(this, ThemeStoreActivity.class));
				break;
			case R.id.layout_me_expressfaq:
				startActivity(new Intent(this, ExpressFAQActivity.class));
				break;
			case R.id.layout_me_recentactivity:
				startActivity(new Intent(this, RecentActivityActivity.class));
				break;
			case R.id.layout_me_grade:
				openAppMarket();
				break;
			case R.id.layout_me_address:
				startActivity(new Intent(this, MyAddressActivity.class));
				break;
			case R.id.layout_me_settings:
				startActivity(new Intent(this, SettingsActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * 收到未读消息数与系统消息的广播时刷新角标
	 */
	@Override
	public void onReceiveBroadcast(Context context, Intent intent) {
		// The two checks are independent. Each turns one action into its own message code, so the
		// badge work runs through uiHandler.
		if (intent.getAction().equals("com.userclient.newcount")) {
			Message msg = uiHandler.obtainMessage();
			msg.what = 55;
			uiHandler.sendMessage(msg);
		}

		if (intent.getAction().equals("com.userclient.newsystemmsg")) {
			Message msg = uiHandler.obtainMessage();
			msg.what = 56;
			uiHandler.sendMessage(msg);
		}
		// Called after the local checks so the base class still sees every broadcast.
		super.onReceiveBroadcast(context, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// shareHelper is created in onCreate, which always precedes activity results, so it is
		// non-null here.
		super.onActivityResult(requestCode, resultCode, data);
		// 微博授权回调
		shareHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_me);

		ScrollView defaultLayout = (ScrollView) findViewById(R.id.layout_main_default);
		ScrollView mainLayout = (ScrollView) findViewById(R.id.layout_main);
		// Each of the nine entry ids is looked up in both ScrollViews, so every entry responds
		// whichever layout is visible.
		for (int id : entryIds) {
			defaultLayout.findViewById(id).setOnClickListener(this);
			mainLayout.findViewById(id).setOnClickListener(this);
		}
		unreadBadges = new TextView[] {
				(TextView) defaultLayout.findViewById(R.id.textview_me_unread),
				(TextView) mainLayout.findViewById(R.id.textview_me_unread) };

		// 皮肤持有者:ThemeHelper按主题切换两套布局和图标
		setSkinHolder(new MainLayoutHolder(this));

		shareHelper = new ShareHelper(this);

		// Only the two actions added here reach onReceiveBroadcast.
		enableReceiver(true);
		addFilterAction("com.userclient.newcount");
		addFilterAction("com.userclient.newsystemmsg");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recounted on each resume, so messages read in other screens lower the badge on return.
		loadUnreadCount();
		updateUnreadBadge();
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog window does not outlive the activity.
		if (shareDialog != null) {
			shareDialog.dismiss();
			shareDialog = null;
		}
		super.onDestroy();
	}
}
