/*
 * Base activity shared by the app's screens, combining three services. A subclass opts into a
 * local broadcast receiver with enableReceiver and fills it with addFilterAction. The receiver is
 * registered in onStart, released in onStop or onDestroy, and routes intents to
 * onReceiveBroadcast. On each resume the activity reports to the analytics agent and starts a
 * session heartbeat check. When the global theme differs from the one last applied, it reskins the
 * screen through a holder chosen by activity type. It also owns one loading dialog, shared with
 * DismissDialogTask, that stays on screen for at least 500 ms.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.ui.holder.BaseViewHolder;
import com.dorritix.mossp.userclient.ui.holder.ButtonShareHolder;
import com.dorritix.mossp.userclient.ui.holder.IncreaseHolder;
import com.dorritix.mossp.userclient.ui.holder.LocateHolder;
import com.dorritix.mossp.userclient.ui.holder.NoticeShareHolder;
import com.dorritix.mossp.userclient.ui.holder.RecipientShareHolder;
import com.dorritix.mossp.userclient.ui.holder.RichScanHolder;
import com.dorritix.mossp.userclient.ui.holder.ScanTitleHolder;
import com.dorritix.mossp.userclient.ui.holder.ShareNoticeHolder;
import com.dorritix.mossp.userclient.ui.holder.ThemeStoreHolder;
import com.dorritix.mossp.userclient.util.CustomDialog;
import com.dorritix.mossp.userclient.util.DialogBuilder;
import com.dorritix.mossp.userclient.util.ProgressLoadingDialog;
import com.dorritix.mossp.userclient.util.ThemeHelper;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

	private ActivityReceiver receiver = null; // 广播接受者
	private IntentFilter intentFilter = null; // 广播意图过滤器
	private boolean registered = false; // 标记广播监听是否开启
	/**
	 * registered means a subclass opted in through enableReceiver, while receiverRegistered tracks
	 * the actual LocalBroadcastManager registration so it is never made twice.
	 */
	private boolean receiverRegistered = false; // 标记广播接受者是否被注册
	private boolean keepReceiverOnStop = false; // 标记退到后台时是否保持广播监听
	
	/*** 标记正在显示的对话框 */
	ProgressLoadingDialog loadingDialog = null; 
	/**
	 * Set on every show, and dismissLoadingDialog measures the visible time from it.
	 */
	private long dialogShowTime = 0; // 标记进度条进入显示的时间戳
	/**
	 * Created lazily by dismissLoadingDialog. Each show clears its pending tasks, so a queued
	 * delayed dismiss cannot close a freshly shown dialog.
	 */
	private Handler dismissHandler = null; // 延迟关闭对话框所用的Handler
	
	/*** 标记Activity当前的主题,各Activity初始状态均视为默认 */
	private String appliedTheme = ThemeHelper.defaultTheme;
	/**
	 * While true, onResume reapplies the theme whenever appliedTheme differs from
	 * MainApplication.currentTheme. Subclasses switch it through setNeedsRefresh.
	 */
	private boolean needsRefresh = true; // 标记主题是否可能需要刷新
	
	/*** 皮肤持有者 */
	private BaseViewHolder skinHolder = null;
	
	/*** 初始化BroadcastReceiver */
	private void initReceiver() {
	}
	
	/*** 根据Activity类型，创建出其持有的皮肤范型更新器对象  */
	private void createSkinHolder() {
		// Every check runs in turn, so an activity matching several types keeps the last match. An
		// activity matching none leaves skinHolder null, and that null is what onResume passes to
		// ThemeHelper.applyTheme.
		if (this instanceof ExpressFAQActivity) skinHolder = new RecipientShareHolder(this); 
		if (this instanceof MyAddressActivity) skinHolder = new IncreaseHolder(this);
		if (this instanceof ExpressFAQDetailActivity) skinHolder = new NoticeShareHolder(this);
		if (this instanceof ExpressQueryResultFAQActivity) skinHolder = new ButtonShareHolder(this);
		if (this instanceof ExpressQueryResultFAQDetailActivity) skinHolder = new ShareNoticeHolder(this);
		if (this instanceof NewExpressTabActivity) {
			skinHolder = new LocateHolder(this);
			System.out.println("NewExpressTabSkinVH 被创建了。。。");
		}
		if (this instanceof QueryExpressInfoActivity) skinHolder = new RichScanHolder(this);
		if (this instanceof ThemeStoreActivity) skinHolder = new ThemeStoreHolder(this);
		if (this instanceof CaptureScanIDActivity) skinHolder = new ScanTitleHolder(this);
	}
	
	protected BaseViewHolder getSkinHolder() {
		return skinHolder;
	}
	
	/**
	 * Lets a subclass supply its own holder, and onResume then skips createSkinHolder because
	 * skinHolder is no longer null.
	 */
	protected void setSkinHolder(BaseViewHolder holder) {
		skinHolder = holder;
	}
	
	
	/**
	 * 添加广播动作
	 * @param action
	 */
	protected void addFilterAction(String action) {
		// intentFilter is only created by enableReceiver, so that method must be called first.
		intentFilter.addAction(action);
	}
	
	/**
	 * 开启广播监听
	 * @param keepOnStop 退到后台时是否保持广播监听
	 */
	protected void enableReceiver(boolean keepOnStop) {
		// This only records the wish to listen, and the actual registration happens in onStart.
		// The receiver and filter are built once, so repeat calls only update keepOnStop.
		registered = true;
		this.keepReceiverOnStop = keepOnStop;
		
		if (receiver == null) {
			receiver = new ActivityReceiver(this); // 创建接收器
			intentFilter = new IntentFilter();
			initReceiver();// 初始化广播
		}
	}
	
	/**
	 * 广播接收时的处理，供子类重写
	 * @param context
	 * @param intent
	 */
	public void onReceiveBroadcast(Context context, Intent intent) {
	}
	
	@Override
	protected void onStart() {
		// With keepOnStop, onStop leaves receiverRegistered true, so a restart skips registering
		// again here.
		if (registered && !receiverRegistered && receiver != null) {
			// 注册广播
			LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(receiver, intentFilter);
			receiverRegistered = true;
		}
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		// With keepOnStop the receiver stays registered in the background and is released only in
		// onDestroy.
		if (registered && !keepReceiverOnStop && receiver != null) {
			LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(receiver); // 注销广播
			receiverRegistered = false;
		}
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters only when a registration is recorded, then closes and clears the loading
		// dialog along with the activity.
		if (registered) {
			if (receiver != null) {
				if (receiverRegistered) {
					LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(receiver); // 注销广播
					receiver = null;
				}
			}
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
	
	protected void setNeedsRefresh(boolean need) {
		needsRefresh = need;
	}
	
	/**
	 * 告知用户未登录
	 */
	public void showLoginDialog() {
		// Walks to the outermost parent so the dialog is built on the top-level activity even when
		// this one is embedded in another, such as a tab host.
		Activity activity = this;
		while (activity.getParent() != null) {
			activity = activity.getParent();
		}
		
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setMessage("为方便快递员与您联系,请验证手机");
		builder.setTitle(R.string.title_hint);
		// Yes opens account initialisation through AccountInitClickListener, while No and
		// cancelling just close the dialog.
		builder.setPositiveButton(R.string.text_yes_login, new AccountInitClickListener(this));
		builder.setNegativeButton(R.string.text_no_login, new DismissClickListener(this));
		CustomDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.show();
	}
	
	protected String getAppliedTheme() {
		return appliedTheme;
	}
	
	protected void setAppliedTheme(String key) {
		appliedTheme = key;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Each resume with a live session starts a background thread that pings the server if the
		// heartbeat is stale.
		if (MainApplication.userSession != null) {
			new SessionCheckThread(this).start();
		}
		// Example: appliedTheme starts as the default key, and if currentTheme is green the keys
		// differ. The holder is built if missing, appliedTheme becomes green and the theme is
		// applied once. Later resumes skip this until currentTheme changes again.
		if (needsRefresh && !appliedTheme.equals(MainApplication.currentTheme)) {
			if (skinHolder == null) {
				createSkinHolder();
			}
			appliedTheme = MainApplication.currentTheme;
			ThemeHelper.applyTheme(this, skinHolder);
		}
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	/**
	 * 展示正在加载的对话框
	 * @param msg
	 */
	protected void showLoadingDialog(String msg) {
		// Cancels any delayed dismiss still queued, which could otherwise close the dialog being
		// shown now.
		if (dismissHandler != null) {
			dismissHandler.removeCallbacksAndMessages(null);
		}
		// An existing dialog is shown again as it is, so msg and the theme only take effect when a
		// new dialog is built. updateLoadingMessage changes the text of one already shown.
		if (loadingDialog == null) {
			// The default theme uses its own layout and other themes share another. Only the green
			// theme also gets a themed background.
			if (MainApplication.currentTheme.equals(ThemeHelper.defaultTheme)) {
				loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, R.layout.customprogressdialog_default);
			} else {
				loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, R.layout.customprogressdialog);
				if (MainApplication.currentTheme.equals(ThemeHelper.greenTheme)) {
					loadingDialog.setLoadingBackground(MainApplication.currentTheme);
				}
			}
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(false);
		}
		
		// Restarts the 500 ms minimum window from this show.
		dialogShowTime = System.currentTimeMillis();
		loadingDialog.show();
	}
	
	/**
	 * 展示正在加载的对话框,默认主题下使用深色文字
	 * @param msg
	 */
	protected void showStyledLoadingDialog(String msg) {
		if (dismissHandler != null) {
			dismissHandler.removeCallbacksAndMessages(null);
		}
		if (loadingDialog == null) {
			if (MainApplication.currentTheme.equals(ThemeHelper.defaultTheme)) {
				loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, R.layout.customprogressdialog_default);
				// Unlike showLoadingDialog, the default-theme dialog gets dark text here and the
				// green theme gets no custom background.
				TextView textView = (TextView)loadingDialog.findViewById(R.id.id_tv_loadingmsg);
				textView.setTextColor(getResources().getColor(R.color.color_333232));
			} else {
				loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, R.layout.customprogressdialog);
			}
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(false);
		}
		
		dialogShowTime = System.currentTimeMillis();
		loadingDialog.show();
	}
	
	/**
	 * 关闭加载对话框,显示不足500毫秒时延迟关闭
	 */
	protected void dismissLoadingDialog() {
		long currTime = System.currentTimeMillis();
		long deltaTime = currTime - dialogShowTime;
		// Example: a dialog shown at 1000 and dismissed at 1200 has a delta of 200, so the close
		// is posted 300 ms later, for 500 ms on screen. At a delta of 800 it closes at once.
		if (deltaTime < 500) {
			if (dismissHandler == null) {
				dismissHandler = new Handler();
			}
			// postDelayed returns false when the message queue cannot take the task, and the
			// dialog is then closed immediately instead.
			if (!dismissHandler.postDelayed(new DismissDialogTask(this), 500 - deltaTime)) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
			}
		} else {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	}
	
	/**
	 * 展示进度对话框,即showLoadingDialog(任务的Handler用此名)
	 * @param msg
	 */
	void showProgressDialog(String msg) {
		// Package-private alias so task handlers in this package can drive the dialog.
		showLoadingDialog(msg);
	}
	
	/**
	 * 关闭进度对话框,即dismissLoadingDialog
	 */
	void dismissProgressDialog() {
		dismissLoadingDialog();
	}
	
	/**
	 * Both this and updateLoadingMessage do nothing when no dialog exists. They make the message
	 * view visible before setting the text.
	 */
	protected void showLoadingMessage(String msg) {
		if (loadingDialog != null) {
			loadingDialog.findViewById(R.id.id_tv_loadingmsg)
			.setVisibility(View.VISIBLE);
			loadingDialog.setMessage(msg);
		}
	}
	
	protected void updateLoadingMessage(String msg) {
		if (loadingDialog != null) {
			loadingDialog.findViewById(R.id.id_tv_loadingmsg)
			.setVisibility(View.VISIBLE);
			loadingDialog.setMessage(msg);
		}
	}

}
