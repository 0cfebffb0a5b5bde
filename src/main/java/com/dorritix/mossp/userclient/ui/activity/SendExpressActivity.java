/*
 * Hosts a web order page in a WebView and lets it talk to the app through a JavaScript bridge
 * named "didawebapp". The bridge methods only post numbered messages to handler, since WebView
 * calls them off the UI thread. The three getHistory methods return the customer name, address and
 * phone read from ExpressDatabase. onCreate reads the portal and service URLs from the intent,
 * picks the theme and wires the views. It then loads the page, or posts message 93 when offline,
 * and registers two locate broadcasts that become messages 99 and 100. submitOrderData parses the
 * order JSON, saves history and sends the fields on a new request thread, while the timeout timer,
 * error dialogs and a tap-to-reload hint cover failures.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.KeyValue;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.util.NetworkUtil;
import com.dorritix.mossp.userclient.util.ThemeHelper;

import java.util.HashMap;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: SendExpressActivity
 * @Description: 寄快递下单
 */
public class SendExpressActivity extends BaseActivity implements OnClickListener {
	// 页面布局
	private RelativeLayout pageLayout = null;

	// 返回
	private RelativeLayout returnLayout = null;

	// 返回
	private Button returnButton = null;

	// webview
	WebView webView = null;

	// 无记录提示
	private LinearLayout noRecordsHintLayout = null;

	/**
	 * Hint panel used when themeType is not 0; noRecordsHintLayout plays the same role for the
	 * default theme.
	 */
	private RelativeLayout noRecordsNewLayout = null;

	// 无记录提示文字
	private TextView hintText = null;
	/**
	 * Text inside noRecordsNewLayout, filled by showHint from its strNew resource.
	 */
	private TextView hintTextNew = null;

	// 门户网址
	private String orderPortalUrl = null;

	// 服务网址
	String orderServiceUrl = null;

	// 历史数据
	String userName = null;
	/**
	 * These three, with userName, are filled by setUpOrderPortal from the database and handed to
	 * the page unchanged by the getHistory bridge methods; they stay null until then.
	 */
	String address = null;
	String phone = null;

	// 选择的快递公司
	String companyCode = null;

	//提交订单信息请求线程
	private Thread postThread = null;

	// 主题类型,0--默认,1--粉色,2--绿色
	private int themeType = 0;

	// 定时器
	Timer timer = null;

	// 是否已加载完成
	boolean locateTimedOut = false;

	// 超时定时器
	private Timer timeoutTimer = null;

	// 定位成功时间(s)
	long locateTime = 0;

	// 超时时间
	int timeoutSeconds = 0;

	// 定位失败提示框
	Dialog orderFailDialog = null;

	// 消息处理
	Handler handler = new SendExpressHandler(this);

	// 无网络对话框
	private Dialog networkErrorDialog = null;

	// js回调
	JsResult jsResult;

	/**
	 * @Title: initViews
	 * @Description: 初始化组件
	 */
	private void initViews() {
		// Must run after setContentView in onCreate, since every lookup here searches the inflated
		// activity_send_express layout.
		pageLayout = (RelativeLayout) findViewById(R.id.layout_page);
		returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
		returnButton = (Button) findViewById(R.id.btn_return);
		webView = (WebView) findViewById(R.id.webview_sendexpress);
		noRecordsHintLayout = (LinearLayout) findViewById(R.id.linearLayout_no_records_hint);
		noRecordsNewLayout = (RelativeLayout) findViewById(R.id.layout_norecords_new);
		hintText = (TextView) findViewById(R.id.textview_hint);
		hintTextNew = (TextView) findViewById(R.id.textview_hint_new);

		// 注册触发事件
		noRecordsHintLayout.setOnClickListener(this);
		// Both hint panels share the reload branch in onClick, so whichever one the theme shows
		// can retry the page load.
		noRecordsNewLayout.setOnClickListener(this);
		returnLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}

	/**
	 * @Title: showHint
	 * @Description: 显示提示
	 */
	final void showHint(int alt, int strNew, boolean canReload) {
		// Swaps the web view for the hint panel of the current theme: theme 0 shows the text from
		// alt, any other theme shows strNew. canReload enables or disables the panel, so a false
		// value makes taps do nothing.
		webView.setVisibility(View.GONE);
		if (themeType == 0) {
			// 显示可刷新无记录提示
			noRecordsHintLayout.setVisibility(View.VISIBLE);
			// 设置是否可刷新
			noRecordsHintLayout.setEnabled(canReload);
			// 更新无记录文字
			hintText.setText(getResources().getString(alt));
		} else {
			// 显示可刷新无记录提示
			noRecordsNewLayout.setVisibility(View.VISIBLE);
			// 设置是否可刷新
			noRecordsNewLayout.setEnabled(canReload);
			// 更新无记录文字
			hintTextNew.setText(getResources().getString(strNew));
		}
	}

	/**
	 * @Category JsBridge回调 
	 */
	class JavascriptInterface {
		/**
		 * Kept only to reach the activity's handler; every bridge call forwards to it instead of
		 * touching views.
		 */
		final SendExpressActivity activity;

		/*
		 * 构造方法
		 */
		JavascriptInterface(SendExpressActivity ctx) {
			activity = ctx;
		}

		/*
		 * 关闭当前view的回调js函数
		 */
		@android.webkit.JavascriptInterface
		public void closeCurrentView() {
			// Carries no payload; the page only signals that it wants the view closed.
			activity.handler.sendEmptyMessage(107);
		}

		/*
		 * 数据存储
		 */
		@android.webkit.JavascriptInterface
		public void saveData(String data) {
			// Uses a pooled message whose obj is the raw string the page passed, unparsed.
			Message msg = activity.handler.obtainMessage();
			msg.obj = data;
			msg.what = 103;
			activity.handler.sendMessage(msg);
		}

		/*
		 * 获取定位信息
		 */
		@android.webkit.JavascriptInterface
		public void onGeoLocation() {
			activity.handler.sendEmptyMessage(109);
		}

		/*
		 * 自定义事件上报
		 */
		@android.webkit.JavascriptInterface
		public void onReportEvent(String eventMsg) {
			// Builds a new Message instead of a pooled one; it reaches the handler the same way,
			// with the event text in obj.
			Message msg = new Message();
			msg.what = 108;
			msg.obj = eventMsg;
			activity.handler.sendMessage(msg);
		}

		/*
		 * 获取本地客户信息(userName,address,phone)
		 */
		@android.webkit.JavascriptInterface
		public String getHistoryUserName() {
			// Reads the enclosing activity's field directly, so the page sees whatever
			// setUpOrderPortal loaded, or null if nothing was stored.
			return userName;
		}

		@android.webkit.JavascriptInterface
		public String getHistoryAddress() {
			return address;
		}

		@android.webkit.JavascriptInterface
		public String getHistoryPhone() {
			return phone;
		}
	}

	/**
	 * @Category 网页持有者
	 */
	private void setUpOrderPortal() {
		// 保证js有用
		WebSettings settings = webView.getSettings();
		// JavaScript must be on before loadUrl, or the page could not call the didawebapp bridge.
		settings.setJavaScriptEnabled(true);
		// 自适应屏幕
		settings.setLoadWithOverviewMode(true);
		// 禁用缩放支持
		settings.setSupportZoom(false);

		// 设置隐藏zoom设置
		settings.setBuiltInZoomControls(false);

		// 下面包括注册JSBridge的js全局句柄为didawebapp
		webView.addJavascriptInterface(new JavascriptInterface(SendExpressActivity.this), "didawebapp");
		// 避免跳到系统浏览器 重写WebViewClient
		webView.setWebViewClient(new SendExpressWebViewClient(SendExpressActivity.this));
		// 设置chromeclient
		webView.setWebChromeClient(new SendExpressChromeClient(SendExpressActivity.this));

		//添加历史客户数据
		ExpressDatabase seDatabase = new ExpressDatabase(MainApplication.getInstance(), true);
		// History is read before loadUrl at the end of this method, so it is already in place when
		// the page asks for it through the bridge.
		userName = seDatabase.getSendExpressCodes(KeyValue.userNameKey);
		address = seDatabase.getSendExpressCodes(KeyValue.addressKey);
		phone = seDatabase.getSendExpressCodes(KeyValue.phoneKey);
		// One database handle serves all three reads and is closed right after.
		seDatabase.close();

		// 获取超时时长
		timeoutSeconds = Integer.parseInt(BusinessService.getConfigOrDefault(
				PreferenceKeys.gpsLocateSpanKey, "30"));

		// Prints the loaded history to standard output; a value never saved prints as null. The
		// Integer.parseInt just above throws NumberFormatException if the stored span is not
		// numeric, with "30" used when none is configured.
		System.out.println("_username:" + userName);
		System.out.println("_address:" + address);
		System.out.println("_phone:" + phone);

		// 显示下载平台的提示信息
		showLoadingDialog(getResources().getString(R.string.text_load_data));

		// The loading dialog is shown before this check in both branches; offline, message 93 is
		// posted and no URL is loaded.
		if (NetworkUtil.isNetworkAvailable()) {
			// 加载真正的界面
			webView.loadUrl(orderPortalUrl);
		} else {
			// 显示无网络提示
			handler.sendEmptyMessage(93);
		}
	}

	/**
	 * @Title: startTimeoutTimer
	 * @Description: 开启超时定时器(超时时间为10s)
	 */
	final void startTimeoutTimer() {
		// Cancelling the old timer first keeps only one timeout pending, so each call restarts the
		// full 10000 ms window.
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		timeoutTimer = new Timer();
		// A one-shot task that fires once after 10000 ms on the Timer's own thread.
		timeoutTimer.schedule(new SendExpressTimeoutTask(SendExpressActivity.this), 10000);
	}

	/**
	 * @Title: submitOrderData
	 * @Description: 解析下单数据,保存历史数据并提交
	 */
	final void submitOrderData(String data) {
		//获取客户信息
		String userName = null, area = null;
		String address = null, phone = null;
		System.out.println(data);
		try {
			JSONObject dataJson = new JSONObject(data);
			// getString throws JSONException if any of the five keys is missing. Because
			// companyCode is read last, a missing key leaves it unchanged, and the catch below
			// means nothing is saved or posted.
			userName = dataJson.getString("userName");
			area = dataJson.getString("area");
			address = dataJson.getString("address");
			phone = dataJson.getString("phone");
			companyCode = dataJson.getString("companyCode");

			//更新历史数据
			String updateTime = String.valueOf(System.currentTimeMillis() / 1000);
			ExpressDatabase seDatabase = new ExpressDatabase(MainApplication.getInstance(), false);
			seDatabase.saveSendExpressInfo(KeyValue.userNameKey, userName, updateTime);
			// History keeps area and address in one value joined by a colon, e.g. "A" and "B"
			// become "A:B", while the post data below keeps them apart.
			seDatabase.saveSendExpressInfo(KeyValue.addressKey, area + ":" + address, updateTime);
			seDatabase.saveSendExpressInfo(KeyValue.phoneKey, phone, updateTime);
			seDatabase.close();

			//post的属性
			HashMap<String, String> postData = new HashMap<String, String>();
			postData.put("userName", userName);
			postData.put("area", area);
			postData.put("address", address);
			postData.put("phone", phone);
			postData.put("companyCode", companyCode);

			System.out.println("userName:" + userName);
			// Each submission starts a new request thread and overwrites postThread with it.
			postThread = new SendExpressRequestThread(this, postData);
			postThread.start();
		} catch (JSONException e) {
			// Malformed or incomplete JSON is only printed; no order is sent.
			e.printStackTrace();
		}
	}

	/**
	 * @Title: cancelTimeoutTimer
	 * @Description: 取消定时器
	 */
	final void cancelTimeoutTimer() {
		// Nulling after cancel lets startTimeoutTimer build a fresh Timer, since a cancelled Timer
		// cannot schedule again.
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
	}

	/**
	 * @Title: showNetworkErrorDialog
	 * @Description: 网络错误提示框
	 */
	final void showNetworkErrorDialog(String remindReason) {
		// 设置对话框的样式
		if (networkErrorDialog == null) {
			// Built once and reused, so remindReason is applied only on the first build; later
			// calls reshow the same text until dismissNetworkErrorDialog clears the field.
			networkErrorDialog = new Dialog(SendExpressActivity.this, R.style.DialogStyle);
			// 设置用户是否可以取消该dialog
			networkErrorDialog.setCancelable(false);
			WindowManager.LayoutParams lp = networkErrorDialog.getWindow()
					.getAttributes();
			// Dims what is behind to half brightness and centres the dialog; FLAG_DIM_BEHIND below
			// makes the dim take effect.
			lp.dimAmount = 0.5f;
			lp.gravity = Gravity.CENTER;
			networkErrorDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			networkErrorDialog.setContentView(R.layout.alertdialog);
			// 初始化控件
			View layoutLocateFail = networkErrorDialog.findViewById(R.id.layout_locatefail);
			View layoutNetError = networkErrorDialog.findViewById(R.id.layout_networkerror);
			View topBar = networkErrorDialog.findViewById(R.id.view_topbar_net);

			// The shared alertdialog layout holds two sections; only the network-error one is
			// shown.
			layoutLocateFail.setVisibility(View.GONE);
			layoutNetError.setVisibility(View.VISIBLE);

			TextView reminderText = (TextView) networkErrorDialog.findViewById(R.id.textview_reminder_net);
			reminderText.setText(remindReason);
			Button okButton = (Button) networkErrorDialog.findViewById(R.id.btn_ok_net);
			// The OK button goes to onClick's btn_ok_net branch, which confirms jsResult and then
			// dismisses this dialog.
			okButton.setOnClickListener(this);

			// 根据不同平台赋予不同颜色
			if (themeType == 1) {
				// 粉色
				topBar.setBackgroundResource(R.color.color_ff7bd5);
				okButton.setBackgroundResource(R.color.color_ff7bd5);
			} else if (themeType == 2) {
				// 绿色
				topBar.setBackgroundResource(R.color.color_3ac300);
				okButton.setBackgroundResource(R.color.color_3ac300);
			}
		}
		// 显示对话框
		networkErrorDialog.show();
	}

	/**
	 * @Title: dismissNetworkErrorDialog
	 * @Description: 取消网络错误提示框
	 */
	private void dismissNetworkErrorDialog() {
		// Clearing the field makes the next showNetworkErrorDialog build a new dialog with the new
		// reason text.
		if (networkErrorDialog != null) {
			networkErrorDialog.dismiss();
			networkErrorDialog = null;
		}
	}

	/**
	 * @Title: showOrderFailDialog
	 * @Description: 显示定位失败对话框
	 */
	final void showOrderFailDialog(String remindReason) {
		// 设置对话框的样式
		if (orderFailDialog == null) {
			// Uses the same layout as the network dialog, but its OK button uses
			// DismissDialogClickListener rather than this activity's onClick.
			orderFailDialog = new Dialog(SendExpressActivity.this, R.style.DialogStyle);
			// 设置用户是否可以取消该dialog
			orderFailDialog.setCancelable(false);
			WindowManager.LayoutParams lp = orderFailDialog.getWindow()
					.getAttributes();
			lp.dimAmount = 0.5f;
			lp.gravity = Gravity.CENTER;
			orderFailDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			orderFailDialog.setContentView(R.layout.alertdialog);
			// 初始化控件
			View layoutLocateFail = orderFailDialog.findViewById(R.id.layout_locatefail);
			View layoutNetError = orderFailDialog.findViewById(R.id.layout_networkerror);
			View topBar = orderFailDialog.findViewById(R.id.view_topbar_net);

			layoutLocateFail.setVisibility(View.GONE);
			layoutNetError.setVisibility(View.VISIBLE);

			TextView reminderText = (TextView) orderFailDialog.findViewById(R.id.textview_reminder_net);
			reminderText.setText(remindReason);
			Button okButton = (Button) orderFailDialog.findViewById(R.id.btn_ok_net);
			okButton.setOnClickListener(new DismissDialogClickListener(SendExpressActivity.this));

			// 根据不同平台赋予不同颜色
			if (themeType == 1) {
				// 粉色
				topBar.setBackgroundResource(R.color.color_ff7bd5);
				// Here the button gets rounded-corner drawables instead of the flat colours used
				// by the network dialog.
				okButton.setBackgroundResource(R.drawable.shape_rcorner_8_pink);
			} else if (themeType == 2) {
				// 绿色
				topBar.setBackgroundResource(R.color.color_3ac300);
				okButton.setBackgroundResource(R.drawable.shape_rcorner_8_green);
			}
		}
		// 显示对话框
		orderFailDialog.show();
	}

	/**
	 * @Title: onCreate
	 * @Description: 组件初始化
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_send_express);

		// 获取参数
		Bundle params = getIntent().getExtras();
		// The launching intent must carry extras; getExtras returns null without them and this
		// call would throw.
		orderPortalUrl = params.getString("ordportalurl");
		orderServiceUrl = params.getString("ordserviceurl");

		//判断是否是粉色版本
		if (MainApplication.currentTheme.equals(ThemeHelper.pinkTheme)) {
			// 为粉色版本
			themeType = 1;
		}

		// 初始化组件
		initViews();
		// 显示web容器界面
		setUpOrderPortal();

		// 注册广播接收器
		enableReceiver(true);
		// 添加receiver的广播过滤
		addFilterAction("com.map.locate.fail_sendexp");
		// onReceiveBroadcast compares against these exact action strings.
		addFilterAction("com.map.locate.success.sendexp");
	}

	/**
	 * @Title: onDestroy
	 * @Description: activity销毁时调用
	 */
	@Override
	protected void onDestroy() {
		// The timeout task is cancelled first so it cannot fire after the activity is gone. The
		// WebView is then detached from its parent before destroy.
		cancelTimeoutTimer();
		if (webView != null) {
			pageLayout.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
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
	public void onReceiveBroadcast(Context context, Intent intent) {
		// 定位成功
		if (intent.getAction().equals("com.map.locate.success.sendexp")) {
			// 记录定位成功时间(s)
			locateTime = System.currentTimeMillis() / 1000;
			// locateTime is stored in seconds before the message is posted.
			handler.sendEmptyMessage(99);
		}
		// 定位失败
		if (intent.getAction().equals("com.map.locate.fail_sendexp")) {
			handler.sendEmptyMessage(100);
		}
		// The base class still receives every broadcast after the checks here.
		super.onReceiveBroadcast(context, intent);
	}

	/**
	 * @Title: onClick
	 * @Description: 组件触发事件接口
	 */
	@Override
	public void onClick(View arg0) {
		// Dispatches on the view ID; IDs not listed fall to the default branch and are ignored.
		switch (arg0.getId()) {
		// 返回按钮
			case R.id.layout_return:
			case R.id.btn_return:
				finish();
				break;
					// 刷新按钮
			case R.id.linearLayout_no_records_hint:
			// The reload path repeats setUpOrderPortal's load step, first hiding the hint panel of
			// the current theme.
			case R.id.layout_norecords_new:
				// 隐藏无记录提示
				if (themeType == 0) // 默认主题
					noRecordsHintLayout.setVisibility(View.GONE);
				else // 其他主题
					noRecordsNewLayout.setVisibility(View.GONE);
				// 显示下载平台的提示信息
				showLoadingDialog(getResources().getString(R.string.text_load_data));

				if (NetworkUtil.isNetworkAvailable()) {
					// 加载真正的界面
					webView.loadUrl(orderPortalUrl);
				} else {
					// 显示无网络提示
					handler.sendEmptyMessage(93);
				}
				break;
			case R.id.btn_ok_net: // 关闭按钮
				// Confirms the pending JavaScript dialog result before closing the network error
				// dialog.
				jsResult.confirm();
				dismissNetworkErrorDialog();
				break;
			default:
				break;
		}
	}

}
