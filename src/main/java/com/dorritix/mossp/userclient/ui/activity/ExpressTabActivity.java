/*
 * A pickup-request screen where the user enters a contact number, a pickup address with detail, an
 * item count and a time window, and can optionally name a company or a courier. It has a full
 * layout and a collapsed default layout, each with its own submit button. Each submit click is
 * validated in onClick and then handed to submitOrder, which writes the shared request objects on
 * MainApplication and runs SendExpressTask or SendSpecTask, or opens ExpressSiteQuerykActivity
 * instead. The time window and the chosen company or courier live in public static fields that
 * other screens can read and write. resetPickupTime and resetOrderState set their defaults, and a
 * local broadcast receiver is registered in onStart and unregistered in onDestroy.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.MKSearch;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.PickupAddress;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.session.BusinessSession;
import com.dorritix.mossp.userclient.util.CustomDialog;
import com.dorritix.mossp.userclient.util.DialogBuilder;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.dorritix.mossp.userclient.util.task.SendExpressTask;
import com.dorritix.mossp.userclient.util.task.SendSpecTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 
 * 一键寄件界面Activity<br>
 * 请求寄件的主界面<br>
 * 提供了语音寄件和选择指定公司寄件或者指定快递员寄件的入口<br>
 * 
 */
public class ExpressTabActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * The public static fields below are shared by every instance and by other classes, so their
	 * values outlive this activity and are read again by submitOrder and onResume.
	 */
	public static int sortMode = 1;
	public static String dateLabel = null; // 标志是否是 “今天”
	public static int startHour = 0;
	public static int startMinute = 0;
	public static int endHour = 0;
	public static int endMinute = 0;
	/**
	 * Minutes added to the current time to get the earliest start; resetPickupTime and onResume
	 * both use it.
	 */
	public static int leadMinutes = 30; // 默认提前30分钟拿件
	public static int serviceType = 0;
	public static String courierName = null; // 面对指定快递员时的名字
	/**
	 * submitOrder branches on this: null sends through pickupRequest, and any other value sends
	 * through courierOrderRequest as its website field.
	 */
	public static String assignedCourierId = null; // 面对指定快递员时的订单，null表示不指定
	public static String companyName = null; // 面对指定公司时的名称
	/**
	 * resetOrderState clears this and pickedPlaceAddress together with the company and courier
	 * choice.
	 */
	public static String pickedPlaceName = null; // the place picked in the search screen, null when none
	public static String pickedPlaceAddress = null; // the picked place's address, null when none
	/**
	 * submitOrder copies these into the request, and saveRecentAddress stores them with a newly
	 * inserted address.
	 */
	public static double curLongitude = 0; // 当前请求拿件位置的经度
	public static double curLatitude = 0; // 当前请求拿件位置的纬度

	/**
	 * 联系号码
	 */
	public static String phoneNumber = null;
	/**
	 * A value of 0 makes submitOrder set pickupRequest.level to 0 and active to false, unless
	 * shareEnabled redirects first.
	 */
	public static int companyId = 0; // 面对指定公司时的代码  0表示不指定
	public static int sessionCount = 0;

	private Button voiceExpressButton = null; // 语音下单
	private RelativeLayout timeLayout = null; // 时间设置布局
	private TextView dateText = null; // 时间显示
	EditText phoneEdit = null; // 联系号码输入框
	TextView pickupAddressText = null; // 拿件地址显示TextView
	private RadioButton subtractButton = null; // 件数减少按钮
	EditText countEdit = null; // 件数显示编辑框
	private RadioButton plusButton = null; // 件数增加按钮
	TextView companyText = null; // 指定公司文本
	TextView courierText = null; // 指定快递员文本
	private Button submitButton = null; // 提交订单按钮
	EditText detailAddressEdit = null; // 详细地址编辑框
	private ImageView assignAddressImage = null; // 重新选择地址按钮
	private ImageView assignCompanyImage = null; // 重新选择公司按钮
	private ImageView assignCourierImage = null; // 重新选择快递员
	private ImageView assignImage = null; // 指定公司或快递员
	private ImageView optionImage = null;

	private RelativeLayout moreLayout = null;
	private LinearLayout moreActionsLayout = null;
	private Button packupMoreButton = null; // 收起更多操作按钮
	private LinearLayout expressPackupLayout = null; // 一键收件布局（收起更多操作后显示）
	private Button moreOperationButton = null; // 更多操作按钮
	TextView defaultPickupText = null; // 默认拿件地址显示TextView
	private ImageView assignDefaultAddressImage = null; // 选择地址按钮
	EditText defaultDetailEdit = null; // 默认详细地址编辑框
	TextView defaultCompanyText = null; // 默认指定公司文本
	private ImageView assignDefaultCompanyImage = null; // 选择公司按钮
	private Button submitExpressButton = null; // 默认提交订单按钮
	private LinearLayout packupActionsLayout = null;
	private LinearLayout moreOperationLayout = null;

	private MKSearch mapSearch = null;

	private String pickupAddress = null; // 拿件地址
	private String detailAddress = null; // 详细地址
	private int count = 0; // 快递件数

	// 业务
	private ExpressTabReceiver actionReceiver = null; // 广播接收器
	private ArrayList courierList = null;
	private boolean autoRefresh = true;
	private SendExpressTask companySubmitTask = null; // 寄件请求任务
	private SendSpecTask courierSubmitTask = null; // 指定订单的寄件请求任务
	/**
	 * Both submit tasks are built with this handler, so their results come back through
	 * ExpressTabHandler bound to this activity.
	 */
	private Handler handler = new ExpressTabHandler(this); // 事件处理者

	/**
	 * 根据xml资源文件初始化视图
	 */
	private void initViews()
	{
		// Every view must be found before the listeners below are attached and before
		// resetPickupTime writes into dateText.
		voiceExpressButton = (Button) findViewById(R.id.button_voice_express);
		timeLayout = (RelativeLayout) findViewById(R.id.relativelayout_time);
		dateText = (TextView) findViewById(R.id.textView_date);
		phoneEdit = (EditText) findViewById(R.id.editText_phone);
		pickupAddressText = (TextView) findViewById(R.id.textview_Pick_up_address);
		subtractButton = (RadioButton) findViewById(R.id.radiobutton_subtract);
		countEdit = (EditText) findViewById(R.id.editText_count);
		plusButton = (RadioButton) findViewById(R.id.radiobutton_plus);
		detailAddressEdit = (EditText) findViewById(R.id.editText_detailed_address);
		companyText = (TextView) findViewById(R.id.textview_company);
		courierText = (TextView) findViewById(R.id.textview_courier);
		assignCompanyImage = (ImageView) findViewById(R.id.imageview_assign_company);
		assignCourierImage = (ImageView) findViewById(R.id.imageview_assign_courier);
		submitButton = (Button) findViewById(R.id.imagebutton_submit);
		assignAddressImage = (ImageView) findViewById(R.id.imageview_assign_address);
		moreActionsLayout = (LinearLayout) findViewById(R.id.linearLayout_more_actions);
		packupMoreButton = (Button) findViewById(R.id.button_packup_more_operation);
		expressPackupLayout = (LinearLayout) findViewById(R.id.linearlayout_express_packup);
		moreOperationButton = (Button) findViewById(R.id.button_more_operation);
		defaultPickupText = (TextView) findViewById(R.id.textview_Pick_up_address_default);
		assignDefaultAddressImage = (ImageView) findViewById(R.id.imageview_assign_address_default);
		defaultDetailEdit = (EditText) findViewById(R.id.editText_detailed_address_default);
		defaultCompanyText = (TextView) findViewById(R.id.textview_company_default);
		assignDefaultCompanyImage = (ImageView) findViewById(R.id.imageview_assign_company_default);
		submitExpressButton = (Button) findViewById(R.id.imagebutton_submit_express);
		packupActionsLayout = (LinearLayout) findViewById(R.id.linearlayout_packup_more_operation);
		moreOperationLayout = (LinearLayout) findViewById(R.id.linearlayout_more_operation);


		// 初始化默认拿件时间
		resetPickupTime();

		// 为按钮控件绑定事件处理响应
		timeLayout.setOnClickListener(this);
		// This activity is the click listener for every view; onClick tells them apart by view id.
		pickupAddressText.setOnClickListener(this);
		assignAddressImage.setOnClickListener(this);
		assignCompanyImage.setOnClickListener(this);
		assignCourierImage.setOnClickListener(this);
		companyText.setOnClickListener(this);
		courierText.setOnClickListener(this);
		subtractButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		voiceExpressButton.setOnClickListener(this);
		packupMoreButton.setOnClickListener(this);
		moreOperationButton.setOnClickListener(this);
		defaultPickupText.setOnClickListener(this);
		assignDefaultAddressImage.setOnClickListener(this);
		defaultCompanyText.setOnClickListener(this);
		assignDefaultCompanyImage.setOnClickListener(this);
		submitExpressButton.setOnClickListener(this);
		packupActionsLayout.setOnClickListener(this);
		moreOperationLayout.setOnClickListener(this);

		// A new screen starts with no company, courier or picked place, whatever other screens
		// left in the static fields.
		resetOrderState();
	}


	/**
	 * 保存最近使用的地址到数据库中
	 */
	private void saveRecentAddress()
	{
		// The database is opened for this call and closed at the end, so nothing is kept open
		// between submits.
		boolean addressExisting = false;
		ExpressDatabase database = new ExpressDatabase(MainApplication.getInstance(), false);
		ArrayList addrlist = database.getAllAddresses();

		for (int i = 0; i < addrlist.size(); i++)
		{
			// Only the main address string is compared. A stored entry with the same address but
			// another detail counts as existing, so the new detail and coordinates are not saved.
			if (((PickupAddress) addrlist.get(i)).getPickupAddr().equals(pickupAddress))
			{
				addressExisting = true;
				break;
			}
		}
		// New addresses are stored with the detail text and the static coordinates current at
		// submit time.
		if (!addressExisting)
		{
			PickupAddress address = new PickupAddress();
			address.setPickupAddr(pickupAddress);
			address.setPickupAddrDetail(detailAddress);
			address.setLongitude(curLongitude);
			address.setLatitude(curLatitude);
			database.insertAddress(address);
		}
		database.close();
	}


	/**
	 * 清空指定公司或快递员的相关信息
	 * 
	 */
	final void resetOrderState()
	{
		// assignedCourierId null and companyId 0 are the "not specified" values that submitOrder branches
		// on.
		courierName = null;
		assignedCourierId = null;
		companyName = null;
		pickedPlaceName = null;
		pickedPlaceAddress = null;
		companyId = 0;
	}


	/**
	 * 显示时间确定框，当用户选择的时间时间超过截至时间时，产生提示对话框
	 */
	private void showTimeoutConfirmDialog()
	{
		// Walks up the getParent chain to the outermost activity, which is this activity itself
		// when it has no parent, and builds the dialog on it.
		Activity activity = this;
		while (activity.getParent() != null)
		{
			activity = activity.getParent();
		}
		DialogBuilder builder = new DialogBuilder(activity);
		// 提示内容从配置中读取
		builder.setMessage(BusinessService.getConfigOrDefault(PreferenceKeys.sendExpressTooLateKey, ""));
		// The message is read from config under sendExpressTooLateKey, with an empty message when
		// nothing is stored.
		builder.setTitle(R.string.title_hint);
		builder.setPositiveButton(R.string.text_cancel_submit, new ExpressTabDismissListener(this));
		builder.setNegativeButton(R.string.text_continue_to_submit, new ExpressTabConfirmListener(this));

		CustomDialog dialog = builder.create();
		// The dialog cannot be dismissed with back, so the user has to press one of the two
		// buttons.
		dialog.setCancelable(false);
		dialog.show();
	}


	/**
	 * 指定公司的快递员不能提供服务时显示的提示对话框
	 */
	final void showNotSpecifiedCourierDialog()
	{
		// Uses the same walk to the outermost parent activity as showTimeoutConfirmDialog.
		Activity activity = this;
		while (activity.getParent() != null)
		{
			activity = activity.getParent();
		}
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setMessage("  当前您指定公司的快递员不能提供服务，您可以继续提交，如果您想获得更快的响应，嘻嘻建议以不指定的方式提交订单！");
		builder.setTitle(R.string.title_hint);
		// The positive button uses ExpressTabResetListener and the negative one
		// ExpressTabCancelListener, both bound to this activity.
		builder.setPositiveButton(R.string.text_not_specified_submit, new ExpressTabResetListener(this));
		builder.setNegativeButton(R.string.text_continue_submit, new ExpressTabCancelListener(this));

		CustomDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
	}


	/**
	 * 设置拿件时间<br>
	 * 默认会为用户设置出当前时间加提前30分钟的拿件时间
	 */
	public void resetPickupTime()
	{

		// Clearing the flag here means submitOrder reports the modify-time event only if something
		// sets it again after this reset.
		MainApplication.pickupTimeChanged = false;
		int totalMinutes;
		dateLabel = "今天"; // 默认日期标签为今天
		Calendar calendar = Calendar.getInstance();
		startHour = calendar.get(Calendar.HOUR_OF_DAY);
		startMinute = calendar.get(Calendar.MINUTE);
		// The window length is 240 minutes. The end is clamped to 23:59 on the same day, but not
		// when the start itself rolls over to tomorrow.
		int length = 240; // 默认拿件时间段长度为4小时
		// Example: 22:45 plus 30 gives 1395 minutes, which is at most 1439, so the start is 23:15
		// and the end is min(1635, 1439), which is 23:59.
		totalMinutes = startHour * 60 + startMinute + leadMinutes; // 获取当天的总分钟
		// Example: 23:40 plus 30 gives 1450, which is past 23:59. The label becomes tomorrow, the
		// start is 1450/60-24 = 0 hours and 1450%60 = 10 minutes, giving 00:10, and the end is
		// 1690 minutes, giving 04:10.
		if (totalMinutes > (23 * 60 + 59))
		{
			dateLabel = "明天";
			startHour = totalMinutes / 60 - 24;
			startMinute = totalMinutes % 60;
			endHour = (totalMinutes + length) / 60 - 24;
			endMinute = (totalMinutes + length) % 60;
		}
		else
		{
			startHour = totalMinutes / 60;
			startMinute = totalMinutes % 60;
			// The same capped total is used for the hour and the minute, so any end past the day
			// becomes exactly 23:59.
			endHour = (((totalMinutes + length) > (23 * 60 + 59))
					? (23 * 60 + 59) : (totalMinutes + length)) / 60;
			endMinute = (((totalMinutes + length) > (23 * 60 + 59))
					? (23 * 60 + 59) : (totalMinutes + length)) % 60;
		}

		// 更新时间文本
		updatePickupTimeText();

	}


	/**
	 * 提交订单
	 */
	public void submitOrder(boolean companyRequestFlag)
	{
		// 获取界面元素参数
		phoneNumber = phoneEdit.getText().toString();
		// The address and detail come from the fields set by onClick's validation, not from the
		// views, so onClick must run first.
		String pickupAddr = pickupAddress;
		double longitude = curLongitude;
		double latitude = curLatitude;
		String pickupAddrDetail = detailAddress;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int date = calendar.get(Calendar.DATE);
		// dateLabel is set by resetPickupTime, so it is non-null once the views exist. Adding one day
		// lets Calendar carry into the next month or year.
		if (dateLabel.equals("明天"))
		{
			calendar.add(Calendar.DATE, 1);
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			date = calendar.get(Calendar.DATE);
		}
		// Calendar.MONTH is zero-based, so month + 1 is formatted. Start and end share the same
		// date, so the window is sent as being within one day.
		String startTime = String.format(Locale.getDefault(), "%d-%02d-%02d %02d:%02d:00", year, month + 1, date,
				startHour, startMinute);
		String endTime = String.format(Locale.getDefault(), "%d-%02d-%02d %02d:%02d:00", year, month + 1, date,
				endHour, endMinute);

		// 保存最新使用的地址
		saveRecentAddress();

		// 向系统后台提交请求
		if (assignedCourierId == null)
		{
			// assignedCourierId null means no courier was chosen, so the request goes through pickupRequest.
			// Otherwise courierOrderRequest carries the order id.
			int tempCompanyID = companyId;
			// A new task is made on each submit because a task object can run only once.
			companySubmitTask = new SendExpressTask(handler, MainApplication.userSession);
			// The user id, phone, address, coordinates, detail, count and start and end times go
			// into pickupRequest's title, author, publisher, longitude, latitude, city, code,
			// street and notes fields.
			MainApplication.pickupRequest.title = PrefsUtil.getUserId();
			MainApplication.pickupRequest.author = phoneNumber;
			MainApplication.pickupRequest.publisher = pickupAddr;
			MainApplication.pickupRequest.longitude = longitude;
			MainApplication.pickupRequest.latitude = latitude;
			MainApplication.pickupRequest.city = pickupAddrDetail;
			MainApplication.pickupRequest.code = count;
			MainApplication.pickupRequest.street = startTime;
			MainApplication.pickupRequest.notes = endTime;

			System.out.println("companyID" + tempCompanyID);
			// 判断是推送给单独公司，还是全体推送
			if (tempCompanyID != 0)
			{
				// With a company chosen and locateSuccess set, the user is sent to
				// ExpressSiteQuerykActivity with the company name and coordinates. The method
				// returns before the task runs, the event is reported or the session counters are
				// reset, but after the address and pickupRequest fields were written.
				System.out.println("进入=" + MainApplication.locateSuccess);
				if (MainApplication.locateSuccess)
				{
					Intent intent = new Intent(this, ExpressSiteQuerykActivity.class);

					Bundle bundle = new Bundle();
					bundle.putString("companycode", companyName);
					bundle.putDouble("curLontitude", curLongitude);
					bundle.putDouble("curLatitude", curLatitude);
					intent.putExtras(bundle);
					startActivity(intent);
					return;
				}
				// Without that redirect, the company id goes into level, active is set to true and
				// the caller's flag goes into verified.
				MainApplication.pickupRequest.active = true;
				System.out.println("companyID:" + tempCompanyID);
				MainApplication.pickupRequest.level = tempCompanyID;
				MainApplication.pickupRequest.verified = companyRequestFlag;
			}
			else
			{
				// With no company, shareEnabled leads to the same redirect and early return.
				if (MainApplication.shareEnabled)
				{
					Intent intent = new Intent(this, ExpressSiteQuerykActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("companycode", companyName);
					bundle.putDouble("curLontitude", curLongitude);
					bundle.putDouble("curLatitude", curLatitude);
					intent.putExtras(bundle);
					startActivity(intent);
					return;
				}
				System.out.println("公司companyID" + tempCompanyID);
				// The broadcast-to-all path sets active to false and level to 0.
				MainApplication.pickupRequest.active = false;
				MainApplication.pickupRequest.level = tempCompanyID;
			}
			// request refers to the shared MainApplication.pickupRequest object, so its fields hold
			// whatever this call just wrote into it.
			companySubmitTask.request = MainApplication.pickupRequest;
			// The loading dialog is shown before execute, so it is up while the task runs.
			showLoadingDialog(getString(R.string.text_submitindent));
			companySubmitTask.execute("");
		}
		else
		{
			// Courier path: the same values go into courierOrderRequest's name, subtitle, label,
			// longitude, latitude, address, level, phone and email fields, and the courier id goes
			// into website.
			courierSubmitTask = new SendSpecTask(handler, MainApplication.userSession);
			MainApplication.courierOrderRequest.name = PrefsUtil.getUserId();
			MainApplication.courierOrderRequest.subtitle = phoneNumber;
			MainApplication.courierOrderRequest.label = pickupAddr;
			MainApplication.courierOrderRequest.longitude = longitude;
			MainApplication.courierOrderRequest.latitude = latitude;
			MainApplication.courierOrderRequest.address = pickupAddrDetail;
			MainApplication.courierOrderRequest.level = count;
			MainApplication.courierOrderRequest.phone = startTime;
			MainApplication.courierOrderRequest.email = endTime;
			MainApplication.courierOrderRequest.website = assignedCourierId;

			courierSubmitTask.request = MainApplication.courierOrderRequest;
			showLoadingDialog(getString(R.string.text_submitindent));
			courierSubmitTask.execute("");
		}

		// 用户修改过时间时上报Umeng事件
		if (MainApplication.pickupTimeChanged == true)
		{
			// resetPickupTime clears MainApplication.pickupTimeChanged, so the event is sent only if the flag
			// was set to true since then.
			System.out.println("用户修改了时间，提交订单");
			MobclickAgent.onEvent(this, UserClientActions.modifyTime);
		}
		//进行相应的数据初始化
		BusinessSession.inviteWaitSeconds = 0;
		// Both BusinessSession counters go back to zero for each submission that reaches a task.
		BusinessSession.invitedCourierCount = 0;
	}


	/**
	 * 更新拿件时间文本
	 */
	public void updatePickupTimeText()
	{
		// Each part is zero-padded to two digits, so 9:05 shows as 09:05. The day label is put
		// directly before the start.
		String startTimeStr = String.format(Locale.getDefault(), "%02d:%02d", startHour, startMinute);
		String endTimeStr = String.format(Locale.getDefault(), "%02d:%02d", endHour, endMinute);
		dateText.setText(dateLabel + startTimeStr + "-" + endTimeStr);
	}


	@Override
	public void onClick(View v)
	{
		// imm is only filled in the time-layout branch.
		int id = v.getId();
		InputMethodManager imm = null;
		switch (id)
		{
		case R.id.imagebutton_submit: // 请求服务
			// The login prompt appears only when there is no user id and both locateSuccess and
			// shareEnabled are false. With either flag set, a missing login and an empty phone
			// number are both let through.
			if (TextUtils.isEmpty(PrefsUtil.getUserId()) && (MainApplication.locateSuccess == false)
					&& (MainApplication.shareEnabled == false))
			{
				showLoginDialog();
			}
			else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())
					&& (MainApplication.locateSuccess == false) && (MainApplication.shareEnabled == false))
			{
				Toast.makeText(ExpressTabActivity.this, "请输入联系号码!", Toast.LENGTH_SHORT).show();
			}
			else if (!TextUtils.isDigitsOnly(phoneEdit.getText().toString().trim()))
			{
				// Reached when the trimmed number has a non-digit character. An empty number
				// passes this check, because isDigitsOnly returns true for empty text.
				Toast.makeText(ExpressTabActivity.this, "请输入正确联系号码!", Toast.LENGTH_SHORT).show();
			}
			else if (TextUtils.isEmpty(pickupAddressText.getText().toString()))
			{
				Toast.makeText(ExpressTabActivity.this, "请输入取件地址!", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// 读取取件地址和详细地址
				pickupAddress = pickupAddressText.getText().toString();
				detailAddress = detailAddressEdit.getText().toString();

				// Only today's window is checked against the clock. A tomorrow window is never
				// rejected here.
				if (dateLabel.equals("今天"))
				{ // 如果选择的时间是今天才需要校验时间
					Calendar calendar = Calendar.getInstance();
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int minute = calendar.get(Calendar.MINUTE);
					// A start earlier than now, in minutes after midnight, shows the toast. The
					// break then leaves the switch without submitting.
					if ((startHour * 60 + startMinute) < (hour * 60 + minute))
					{
						Toast.makeText(ExpressTabActivity.this, "起始时间必须晚于当前时间", Toast.LENGTH_LONG).show();
						break;
					}
				}

				try
				{
					// Non-numeric or empty text gives 0, which the next check rejects along with
					// negative counts.
					count = Integer.parseInt(countEdit.getText().toString());
				}
				catch (NumberFormatException e)
				{
					count = 0;
				}
				if (count <= 0)
				{
					Toast.makeText(ExpressTabActivity.this, "请输入正确的快递件数", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// 判断起始时间是否超过截止时间
					if ((startHour * 60 + startMinute) > Integer.parseInt(BusinessService.getConfigOrDefault(
							PreferenceKeys.sendExpressDealLineKey, String.valueOf(1260))))
					{
						// The start is compared in minutes after midnight with the configured
						// deadline, which defaults to 1260 (21:00). A start of 21:30 is 1290,
						// which is over 1260, so the confirmation dialog is shown instead of
						// submitting.
						showTimeoutConfirmDialog();
					}
					else
					{
						// This path records the submit time before submitting.
						MainApplication.lastActiveTime = System.currentTimeMillis();
						submitOrder(true);
					}
				}
			}

			break;

		case R.id.textview_courier: // 指定快递员
		case R.id.imageview_assign_courier:
			// The flag is set before MyCourierActivity opens, so that screen can tell it was
			// opened for choosing.
			MainApplication.choosingCourier = true;
			startActivity(new Intent(this, MyCourierActivity.class));
			break;
		case R.id.textview_company: // 指定公司
		case R.id.imageview_assign_company:
		case R.id.textview_company_default:
		case R.id.imageview_assign_company_default:
			// Opening company selection needs a pickup address in at least one of the two layouts.
			if (TextUtils.isEmpty(pickupAddressText.getText().toString())
					&& TextUtils.isEmpty(defaultPickupText.getText().toString()))
			{
				Toast.makeText(this, "请先输入取件地址", Toast.LENGTH_SHORT).show();
			}
			else
			{
				startActivity(new Intent(this, SelectCompanyActivity.class));
			}
			break;
		case R.id.button_voice_express: // 启动语音寄件方式
			startActivity(new Intent(ExpressTabActivity.this, VoiceExpressActivity.class));
			break;
		case R.id.textview_Pick_up_address: // 拿件地址
		case R.id.imageview_assign_address:
		case R.id.textview_Pick_up_address_default:
		case R.id.imageview_assign_address_default:
			// All four address views open the same search screen with the "expresstab" entry tag.
			startActivity(new Intent(this, PoiSearchActivity.class).putExtra("entertag", "expresstab"));
			//跳转到poi搜索页面
			break;
		case R.id.relativelayout_time: // 拿件时间

			// 先关闭输入法
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The || stops at the first edit box whose keyboard was hidden. If any was hidden, the
			// keyboard is hidden again from the focused view before the time screen opens.
			if (imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0)
					|| imm.hideSoftInputFromWindow(detailAddressEdit.getWindowToken(), 0)
					|| imm.hideSoftInputFromWindow(countEdit.getWindowToken(), 0))
			{
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			startActivity(new Intent(this, TakeTimeSettingsActivity.class));
			//前往拿件时间设置页面
			break;
		case R.id.radiobutton_subtract: // 减少件数
			try
			{
				// An unreadable count is taken as 1, so it ends at the floor of 1. For example, 3
				// becomes 2, and 1 or empty text stays 1.
				count = Integer.parseInt(countEdit.getText().toString());
			}
			catch (NumberFormatException e)
			{
				count = 1;
			}
			count--;
			if (count < 1)
			{
				count = 1;
			}
			countEdit.setText(Integer.toString(count));
			break;
		case R.id.radiobutton_plus: // 增加件数
			try
			{
				// An unreadable count is taken as 0, so empty text becomes 1.
				count = Integer.parseInt(countEdit.getText().toString());
			}
			catch (NumberFormatException e)
			{
				count = 0;
			}
			count++;
			countEdit.setText(Integer.toString(count));
			break;
		case R.id.linearlayout_packup_more_operation: // 收起更多操作
		case R.id.button_packup_more_operation:
			// Collapsing copies the full layout's detail address into the default box, so both
			// layouts show the same text.
			moreActionsLayout.setVisibility(View.GONE);
			expressPackupLayout.setVisibility(View.VISIBLE);
			defaultDetailEdit.setText(detailAddressEdit.getText().toString());
			break;
		case R.id.linearlayout_more_operation: // 更多操作
		case R.id.button_more_operation:
			// Expanding copies the detail address back the other way.
			moreActionsLayout.setVisibility(View.VISIBLE);
			expressPackupLayout.setVisibility(View.GONE);
			detailAddressEdit.setText(defaultDetailEdit.getText().toString());
			break;
		case R.id.imagebutton_submit_express: // 默认提交订单
			// The same validation chain as the main submit, but the address and detail come from
			// the default layout. The phone number and count still come from the full layout's
			// boxes.
			if (TextUtils.isEmpty(PrefsUtil.getUserId()) && (MainApplication.locateSuccess == false)
					&& (MainApplication.shareEnabled == false))
			{
				showLoginDialog();
			}
			else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())
					&& (MainApplication.locateSuccess == false) && (MainApplication.shareEnabled == false))
			{
				Toast.makeText(ExpressTabActivity.this, "请输入联系号码!", Toast.LENGTH_SHORT).show();
			}
			else if (!TextUtils.isDigitsOnly(phoneEdit.getText().toString().trim()))
			{
				Toast.makeText(ExpressTabActivity.this, "请输入正确联系号码!", Toast.LENGTH_SHORT).show();
			}
			else if (TextUtils.isEmpty(defaultPickupText.getText().toString()))
			{
				Toast.makeText(ExpressTabActivity.this, "请输入取件地址!", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// 读取默认取件地址和详细地址
				pickupAddress = defaultPickupText.getText().toString();
				// From here on, submitOrder reads these fields, so it sends the default layout's
				// address.
				detailAddress = defaultDetailEdit.getText().toString();

				if (dateLabel.equals("今天"))
				{ // 如果选择的时间是今天才需要校验时间
					Calendar calendar = Calendar.getInstance();
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int minute = calendar.get(Calendar.MINUTE);
					if ((startHour * 60 + startMinute) < (hour * 60 + minute))
					{
						Toast.makeText(ExpressTabActivity.this, "起始时间必须晚于当前时间", Toast.LENGTH_LONG).show();
						break;
					}
				}

				try
				{
					count = Integer.parseInt(countEdit.getText().toString());
				}
				catch (NumberFormatException e)
				{
					count = 0;
				}
				if (count <= 0)
				{
					Toast.makeText(ExpressTabActivity.this, "请输入正确的快递件数", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// 判断起始时间是否超过截止时间
					if ((startHour * 60 + startMinute) > Integer.parseInt(BusinessService.getConfigOrDefault(
							PreferenceKeys.sendExpressDealLineKey, String.valueOf(1260))))
					{
						showTimeoutConfirmDialog();
					}
					else
					{
						// Unlike the main submit, this path submits without updating
						// MainApplication.lastActiveTime.
						submitOrder(true);
					}
				}
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, as Android requires. initViews
		// then needs the inflated layout.
		setContentView(R.layout.main_tab_express);
		initViews();
		// The receiver is only created here. Registering it waits for onStart, which runs after
		// onCreate.
		actionReceiver = new ExpressTabReceiver(this);
	}


	/**
	 * Activity彻底销毁
	 */
	@Override
	protected void onDestroy()
	{
		// This undoes the registration made in onStart.
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(actionReceiver);
		super.onDestroy();
	}


	/**
	 * Activity转入前台运行
	 */
	@Override
	protected void onResume()
	{
		// The flag is set on every resume, before the phone and time refresh.
		MainApplication.tabResumed = true;
		// 如果用户的电话号码不为空，并且当前编辑框中没有，就自动填上电话
		if (!TextUtils.isEmpty(PrefsUtil.getPhoneNumber()) && TextUtils.isEmpty(phoneEdit.getText().toString()))
		{
			// The saved number is filled in only when the box is empty, so anything the user typed
			// is kept. The cursor goes to the end of the number.
			phoneEdit.setText(PrefsUtil.getPhoneNumber());
			phoneEdit.setSelection(PrefsUtil.getPhoneNumber().length());
		}
		// 如果用户选择的是今天才需要校验时间
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		// A today window whose start has already passed is moved to now plus the lead time.
		if (dateLabel.equals("今天") && ((startHour * 60 + startMinute) < (hour * 60 + minute)))
		{
			// 更新起始时间到当前时间加提前量
			int totalMinutes = hour * 60 + minute + leadMinutes;
			// Example: at 23:50, 1430 plus 30 is 1460, which is past 23:59. The label becomes
			// tomorrow, the total becomes 20 (00:20) and the end becomes 260 minutes, which is
			// 04:20.
			if (totalMinutes > (23 * 60 + 59))
			{
				dateLabel = "明天";
				totalMinutes -= 24 * 60;
				endHour = (totalMinutes + 240) / 60;
				endMinute = (totalMinutes + 240) % 60;
			}
			startHour = totalMinutes / 60;
			startMinute = totalMinutes % 60;
			// When the old end now falls before the new start, the end is moved to the start plus
			// 240 minutes. For example, a start of 10:30 gives an end of 14:30.
			if ((endHour * 60 + endMinute) < (startHour * 60 + startMinute))
			{
				int min = startHour * 60 + startMinute + 240; // 默认拿件时间段长度为4小时
				endHour = min / 60;
				endMinute = min % 60;
			}
			// On the same day, the end is capped at 23:59 after that move.
			if (endHour * 60 + endMinute > 23 * 60 + 59)
			{
				endHour = 23;
				endMinute = 59;
			}
			// 更新时间文本
			updatePickupTimeText();
		}

		super.onResume();
	}


	/**
	 * Activity启动时注册广播接收器
	 */
	@Override
	protected void onStart()
	{

		// The filter takes eight actions: address, time, courier, company, common address, the two
		// dictation results and a successful send.
		IntentFilter intentFilter = new IntentFilter();
		// 快递页面中“添加地址”界面的广播
		intentFilter.addAction("com.address.action.broadcast");
		// 快递页面中“选择时间”界面的广播
		intentFilter.addAction("com.time.action.broadcast");
		// “指定快递员”界面中的广播
		intentFilter.addAction("com.courier.action.broadcast");
		// “指定公司”界面中的广播
		intentFilter.addAction("com.company.action.broadcast");
		// 快递页面中选择常用地址的广播
		intentFilter.addAction("com.commonlyused.address.action.broadcast");
		// 采用语音下单公司的广播通知
		intentFilter.addAction("com.on.dictate.company");
		// 采用语音下单快递员的广播通知
		intentFilter.addAction(
				"com.on.dictate.courier");
		// 寄件请求成功的广播通知
		intentFilter.addAction(
				"com.is.send.express.successed");
		// Unregistering first means a repeated onStart without onDestroy leaves a single
		// registration. For a receiver that is not registered, LocalBroadcastManager's unregister
		// does nothing.
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(actionReceiver);
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(actionReceiver, intentFilter);
		super.onStart();
	}
}
