/*
 * Splash screen that shows a full-screen animated loading dialog on resume, then goes straight to
 * MainTabHostActivity or schedules a StartTimerTask to run 4000 ms later. The three login
 * broadcasts it registers for each post message 68 to handler. onCreate also records the screen
 * size, creates the shared Timer and may request a launcher shortcut once. onPause cancels the
 * pending task and onDestroy cancels the Timer and closes the dialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * 
 * 
 * @ClassName: StartActivity
 * @Description: 开始界面
 */
public class StartActivity extends BaseActivity {
	// 初始化的图
	private Dialog loadingDialog2 = null;

	/**
	 * Created by initTimer in onCreate; onResume schedules on it, so it must exist before the
	 * first resume.
	 */
	Timer timer = null;

	// 4秒计时
	private StartTimerTask splashTask = null;

	/**
	 * Receives message 68 from onReceiveBroadcast.
	 */
	Handler handler = new StartHandler(this);

	/**
	 * @Title: showLoadingDialog
	 * @Description: 启动欢迎Dialog
	 */
	private void showLoadingDialog() {
		// Walks the getParent chain to the outermost activity and builds the dialog on that one.
		Activity activity = StartActivity.this;
		while (activity.getParent() != null) {
			activity = activity.getParent();
		}

		loadingDialog2 = new Dialog(activity, R.style.DialogStyle);

		// A dim of 1.0 fully darkens what lies behind, and the MATCH_PARENT layout below makes the
		// dialog cover the whole screen.
		WindowManager.LayoutParams lp = loadingDialog2.getWindow().getAttributes();
		// 获取当前的对话框对象的属性
		lp.dimAmount = 1.0f;
		// 改变窗口属性，然后设置定义的属性
		loadingDialog2.getWindow().setAttributes(lp);
		// 设置自定义的view,这个view就是加载对话框中要显示的
		loadingDialog2.setContentView(R.layout.start_loading_hint);
		// 取代默认的属性设置矩形大小
		loadingDialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		// 获取对应图片
		ImageView imageView = (ImageView) loadingDialog2.findViewById(R.id.imageView_loading);
		// 使用ImageView显示动画
		AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
		// 设置动画
		loadingDialog2.setCancelable(false);
		// The cast above needs the image background to be an AnimationDrawable; otherwise it
		// throws, and onResume's try block catches it.
		loadingDialog2.show();
		frameAnimation.start();
	}

	/**
	 * @function initTimer
	 * @description 初始化定时器
	 */
	public void initTimer() {
		// Each call replaces the Timer; only the latest one is cancelled in onDestroy.
		timer = new Timer();
	}

	/**
	 * @function onReceiveBroadcast
	 * @description 关于广播的接收的处理,必须重载
	 * @param context
	 * 上下文
	 * @param intent
	 * 意图的intent
	 */
	@Override
	public void onReceiveBroadcast(Context ctx, Intent intent) {
		// Success, failure and needAccountinit all post the same message 68; they differ only in
		// their log output.
		if (intent.getAction().equals("com.user.login.success")) {
			System.out.println("收到登陆成功广播   StartActivity");
			// 登录成功
			Message msg = handler.obtainMessage();
			msg.what = 68;
			handler.sendMessage(msg);
		}
		if (intent.getAction().equals("com.user.login.failed")) {
			// 登录失败
			Message msg = handler.obtainMessage();
			msg.what = 68;
			handler.sendMessage(msg);
		}
		if (intent.getAction().equals("com.user.login.needAccountinit")) {
			System.out.println("收到未注册广播--");
			// 用户未注册
			Message msg = handler.obtainMessage();
			msg.what = 68;
			handler.sendMessage(msg);
		}
		super.onReceiveBroadcast(ctx, intent);
	}

	/**
	 * @Title: dismissSplashDialog
	 * @Description: 关闭欢迎Dialog
	 */
	void dismissSplashDialog() {
		// Relies on showLoadingDialog having assigned loadingDialog2.
		if (loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}
	}

	/**
	 * @Title: createShortcut
	 * @Description: 创建快捷方式
	 */
	public void createShortcut() {
		// 创建快捷方式的Intent
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 创建不能重复
		shortcutIntent.putExtra("duplicate", false);
		// 快捷方式的标题
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		// 快捷方式的图标
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
				getApplicationContext(), R.drawable.ic_launcher);
		// The "duplicate" extra set to false asks the launcher not to add a second copy of the
		// icon.
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		// 快捷方式的动作
		Intent intent = new Intent(getApplicationContext(), StartActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		// The shortcut relaunches StartActivity as the app's main launcher entry.
		sendBroadcast(shortcutIntent);
	}

	/**
	 * @Title: onCreate
	 * @Description: 组件初始化
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		System.out.println("StartActivity onCreate");
		super.onCreate(arg0);
		setContentView(R.layout.activity_main);

		// 更新在线参数
		MobclickAgent.updateOnlineConfig(this);

		// 注册广播接收器
		enableReceiver(true);
		// 添加receiver的广播过滤
		addFilterAction("com.user.login.success");
		addFilterAction("com.user.login.failed");
		addFilterAction("com.user.login.needAccountinit");

		// 获取屏幕尺寸
		DisplayMetrics metrics = new DisplayMetrics();
		// The size is stored as height then width, e.g. 1920 by 1080 pixels gives "1920*1080".
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 得到size值
		MainApplication.screenSize = metrics.heightPixels + "*" + metrics.widthPixels;

		// 初始化定时器
		initTimer();

		// 需要时添加快捷方式
		if (MainApplication.appSwitches.isShortcutNeeded()) {
			createShortcut();
			// Clearing the flag after the broadcast means the shortcut is requested only once.
			MainApplication.appSwitches.setShortcutNeeded(false);
		}
	}

	/**
	 * @Title: onDestroy
	 * @Description: activity销毁时调用
	 */
	@Override
	protected void onDestroy() {
		System.out.println("StartActivity onDestroy");
		if (timer != null) {
			// Cancelling the Timer drops any task still scheduled on it.
			timer.cancel();
		}
		dismissSplashDialog();
		super.onDestroy();
	}

	/**
	 * @Title: onPause
	 * @Description: activity暂停时调用
	 */
	@Override
	protected void onPause() {
		if (splashTask != null) {
			// Cancels the waiting task so it does not run while paused; the next onResume
			// schedules a new one.
			splashTask.cancel();
		}
		super.onPause();
	}

	/**
	 * @Title: onResume
	 * @Description: activity获取焦点时调用
	 */
	@Override
	protected void onResume() {
		System.out.println("StartActivity onResume");
		try {
			// The dialog is built only on the first resume; later resumes reuse it.
			if (loadingDialog2 == null) {
				showLoadingDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 直接进入
		if (MainApplication.accountInitSkipped
				&& TextUtils.isEmpty(PrefsUtil.getUserId())) {
			// Two cases skip the wait: account setup was skipped and there is no user ID, or the
			// tabs were entered before, the startup registration flag is "0" and there is no user
			// ID. Every other case waits 4000 ms.
			System.out.println("onResume 未注册直接进入");
			dismissSplashDialog(); // 关闭加载框
			Intent intent = new Intent(StartActivity.this, MainTabHostActivity.class);
			startActivity(intent);
			StartActivity.this.finish();
		} else if (MainApplication.mainTabsEntered
				&& PrefsUtil.getStartupUserReg().equals("0")
				&& TextUtils.isEmpty(PrefsUtil.getUserId())) {
			dismissSplashDialog(); // 关闭加载框
			Intent intent = new Intent(this, MainTabHostActivity.class);
			startActivity(intent);
			StartActivity.this.finish();
		} else {
			// 一次性定时器
			splashTask = new StartTimerTask(StartActivity.this);
			// A fresh task object is needed on each resume because a TimerTask can be scheduled
			// only once.
			timer.schedule(splashTask, 4000);
		}
		super.onResume();
	}

	/**
	 * @Title: onStart
	 * @Description: activity可见时调用
	 */
	@Override
	protected void onStart() {
		System.out.println("StartActivity onStart");
		super.onStart();
	}
}
