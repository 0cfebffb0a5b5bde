/*
 * Edits the pickup window, a day label plus start and end times, using one hour wheel and one
 * minute wheel that serve whichever of start or end is selected (selectedPicker 0 or 1). initViews
 * fills the views and the static draft from ExpressTabActivity and positions the wheels on the
 * start time. It also binds HourWheelListener, MinuteWheelListener and DayCheckedListener to this
 * activity. Confirm checks the draft and sets MainApplication.pickupTimeChanged when the draft
 * differs from the saved values. It then sends the com.time.action.broadcast local broadcast and
 * saves the draft, while cancel just finishes.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.a.WheelNumericAdapter;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.WheelView;

import java.util.Calendar;

/**
 * @ClassName TakeTimeSettingsActivity
 * @Description 取货时间段设置页面
 * 
 */
public class TakeTimeSettingsActivity extends BaseActivity implements
		View.OnClickListener {

	// 需要保存的时间设置
	public static String day = null;
	/**
	 * These static fields hold the draft being edited. They are copied from ExpressTabActivity in
	 * initViews and written back only on confirm, so cancel leaves the saved time unchanged.
	 */
	public static int startHour = 0;
	public static int startMinute = 0;
	public static int endHour = 0;
	public static int endMinute = 0;

	// 取消按钮
	private Button cancelButton = null;
	// 确定按钮
	private Button confirmButton = null;
	// 当日配送还是次日配送
	private RadioGroup dayGroup = null;
	// 当日按钮
	private RadioButton todayButton = null;
	// 次日按钮
	private RadioButton tomorrowButton = null;
	// 显示起始时间layout
	private RelativeLayout startTimeLayout = null;
	// 显示截止时间layout
	private RelativeLayout deadlineLayout = null;
	// 起始时间箭头
	private ImageView startTimeArrow = null;
	// 截止时间箭头
	private ImageView deadlineArrow = null;
	// 起始时间 时
	TextView startHourText = null;
	// 起始时间 分
	TextView startMinuteText = null;
	// 截止时间 时
	TextView deadlineHourText = null;
	// 截止时间 分
	TextView deadlineMinuteText = null;

	private boolean unusedFlag = false;
	// 起始时间选中drawable
	private Drawable startSelectedDrawable = null;
	// 起始时间未选中drawable
	private Drawable startUnselectedDrawable = null;
	// 截止时间选中drawable
	private Drawable deadlineSelectedDrawable = null;
	// 截止时间未选中drawable
	private Drawable deadlineUnselectedDrawable = null;

	private boolean unusedFlagTwo = false;

	// 时wheel
	WheelView hourWheel = null;
	// 分wheel
	WheelView minuteWheel = null;

	// 当前所选为起时间还是截止时间
	int selectedPicker = 0; // 0表示起始 1表示截止

	/**
	 * 初始化控件接收器
	 */
	public void initViews() {
		// 获得图片
		startSelectedDrawable = getResources().getDrawable(
				R.drawable.img_left_starttime_select);
		startUnselectedDrawable = getResources().getDrawable(
				R.drawable.img_left_starttime_unselect);
		deadlineSelectedDrawable = getResources().getDrawable(
				R.drawable.img_left_deadline_select);
		deadlineUnselectedDrawable = getResources().getDrawable(
				R.drawable.img_left_deadline_unselect);

		// 取消按钮
		cancelButton = (Button) findViewById(R.id.button_cancel);
		// 确定按钮
		confirmButton = (Button) findViewById(R.id.button_confirm);
		// 当日配送还是次日配送
		dayGroup = (RadioGroup) findViewById(R.id.radiogroup_time_control);
		// 当日按钮
		todayButton = (RadioButton) findViewById(R.id.radiobutton_today);
		// 次日按钮
		tomorrowButton = (RadioButton) findViewById(R.id.radiobutton_tomorrow);
		// 显示起始时间layout
		startTimeLayout = (RelativeLayout) findViewById(R.id.relativelayLayout_startTime);
		// 显示截止时间layout
		deadlineLayout = (RelativeLayout) findViewById(R.id.relativelayLayout_deadline);
		// 起始时间箭头
		startTimeArrow = (ImageView) findViewById(R.id.imageview_left_starttime);
		// 截止时间箭头
		deadlineArrow = (ImageView) findViewById(R.id.imageview_left_deadline);
		// 设置起始时间箭头为选中态，截止时间箭头为未选中态
		startTimeArrow.setBackgroundDrawable(startSelectedDrawable);
		// The start arrow begins selected to match selectedPicker's initial value of 0.
		deadlineArrow.setBackgroundDrawable(deadlineUnselectedDrawable);
		// 起始时间 时
		startHourText = (TextView) findViewById(R.id.textview_startime_hour);
		// 起始时间 分
		startMinuteText = (TextView) findViewById(R.id.textview_starttime_minute);
		// 截止时间 时
		deadlineHourText = (TextView) findViewById(R.id.textview_deadline_hour);
		// 截止时间 分
		deadlineMinuteText = (TextView) findViewById(R.id.textview_deadline_minute);

		// 上一界面所选
		if (ExpressTabActivity.dateLabel.equals("今天")) { // 今天配送
			todayButton.setChecked(true); // 选中单选框
		} else { // 明天配送
			// Any dateLabel other than the today label checks the tomorrow button.
			tomorrowButton.setChecked(true); // 选中单选框
		}

		// 注册组件点击监听器
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		// Both time rows share onClick, which tells them apart by view id.
		deadlineLayout.setOnClickListener(this);

		// 时间选择wheel
		// hour
		hourWheel = (WheelView) findViewById(R.id.hour);
		// The hour wheel lists 0 to 23, so an item index equals the hour, which is why
		// setCurrentItem and setActiveItem take hour values directly.
		hourWheel.setAdapter(new WheelNumericAdapter(0, 23));
		hourWheel.setLabel("时");
		hourWheel.setCyclic(true);
		// mins
		minuteWheel = (WheelView) findViewById(R.id.mins);
		// Minutes run 0 to 59 and show two digits, so minute 5 displays as 05; the index again
		// equals the minute.
		minuteWheel.setAdapter(new WheelNumericAdapter(0, 59, "%02d"));
		minuteWheel.setLabel("分");
		minuteWheel.setCyclic(true);

		// 设置默认的起始时间
		hourWheel.setCurrentItem(ExpressTabActivity.startHour);
		// The wheels open on the start time because the start row begins selected.
		minuteWheel.setCurrentItem(ExpressTabActivity.startMinute);

		// Both times are printed zero-padded, e.g. hour 9 and minute 5 become 09 and 05.
		startHourText.setText(String.format("%02d", ExpressTabActivity.startHour));
		startMinuteText.setText(String.format("%02d", ExpressTabActivity.startMinute));
		deadlineHourText.setText(String.format("%02d", ExpressTabActivity.endHour));
		deadlineMinuteText.setText(String.format("%02d",
				ExpressTabActivity.endMinute));

		// 初始化时间选择器滚条刻度，配送日期
		day = ExpressTabActivity.dateLabel;
		// The draft values match the saved ones at this point, so confirming without any change
		// leaves pickupTimeChanged untouched.
		startHour = ExpressTabActivity.startHour;
		startMinute = ExpressTabActivity.startMinute;
		endHour = ExpressTabActivity.endHour;
		endMinute = ExpressTabActivity.endMinute;

		// 构造监听器
		HourWheelListener hourListener = new HourWheelListener(this);

		// 构造监听器2
		MinuteWheelListener minuteListener = new MinuteWheelListener(this);

		// 添加监听器
		hourWheel.addChangingListener(hourListener);
		// Listeners are added only after the wheels are positioned, so the initial setCurrentItem
		// calls above happen before any listener is attached.
		minuteWheel.addChangingListener(minuteListener);

		// 注册监听器
		dayGroup.setOnCheckedChangeListener(new DayCheckedListener(this));

	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.button_cancel://取消
			finish();
			break;
		case R.id.button_confirm: //确定
			// day holds the draft day label; only the today label triggers the lead-time check.
			if (day.equals("今天")) { // 当日配送，起始时间必须晚于当前时间一个时间段
				Calendar now = Calendar.getInstance();
				int currentHour = now.get(Calendar.HOUR_OF_DAY);
				int currentMinute = now.get(Calendar.MINUTE);
				// Minutes from now to the draft start: at 14:50 with a 15:30 start, 930 - 890 =
				// 40; a start earlier than now gives a negative value.
				int interval = startHour * 60 + startMinute
						- currentHour * 60 - currentMinute;
				// The check is strict, so an interval exactly equal to leadMinutes is accepted;
				// with leadMinutes 30, the 40 above passes and 20 would not.
				if (interval < ExpressTabActivity.leadMinutes) {// 时间间隔过小
					Toast.makeText(this,
							"起始时间必须晚于当前时间" + ExpressTabActivity.leadMinutes
									+ "分钟", Toast.LENGTH_LONG).show();
					// Breaking here leaves the screen open and touches neither the saved values
					// nor pickupTimeChanged.
					break;
				}

			}
			// 截止时间不能早于起始时间
			if (endHour < startHour || ((endHour == startHour) && (endMinute < startMinute))) {
				// An end before the start is rejected, e.g. 10:30 to 10:15; an end equal to the
				// start, 10:30 to 10:30, passes.
				Toast.makeText(this, "截止时间不能晚于起始时间", Toast.LENGTH_LONG)
						.show();
				break;
			}
			// This compares the draft against the saved values before they are overwritten below;
			// placed after the save it would always find them equal.
			if (ExpressTabActivity.dateLabel.equals(day) && ExpressTabActivity.startHour == startHour
					&& ExpressTabActivity.startMinute == startMinute
					&& ExpressTabActivity.endHour == endHour
					&& ExpressTabActivity.endMinute == endMinute) { // 时间没有变化

			} else { // 标记用户修改了时间
				System.out.println("用户修改了时间");
				// pickupTimeChanged is set only when at least one of day, start or end differs from the
				// saved values.
				MainApplication.pickupTimeChanged = true;

			}

			// 发送时间设置广播
			LocalBroadcastManager.getInstance(MainApplication.getInstance())
					.sendBroadcast(new Intent("com.time.action.broadcast"));
								
			// 保存时间
			ExpressTabActivity.dateLabel = day;
			// LocalBroadcastManager delivers the broadcast sent above asynchronously on the main
			// thread, so its receivers run after this click handler returns, by which time these
			// values are written.
			ExpressTabActivity.startHour = startHour;
			ExpressTabActivity.startMinute = startMinute;
			ExpressTabActivity.endHour = endHour;
			ExpressTabActivity.endMinute = endMinute;
			// 退出
			finish();
			break;
		case R.id.relativelayLayout_startTime: //起始时间
			// 确认当前选择的是截止时间
			if (selectedPicker == 1) {// 之前选的是截止时间，现在选的是起始时间
				// The previous picker's values are passed with false before the new picker's with
				// true; the deadline case below does the same in reverse.
				selectedPicker = 0;
				hourWheel.setActiveItem(endHour, false);
				minuteWheel.setActiveItem(endMinute, false);
				// 更换箭头
				startTimeArrow.setBackgroundDrawable(startSelectedDrawable);
				hourWheel.setActiveItem(startHour, true);
				minuteWheel.setActiveItem(startMinute, true);
				deadlineArrow
						.setBackgroundDrawable(deadlineUnselectedDrawable);
			}

			// Tapping the start row while it is already selected changes nothing.
			break;
		case R.id.relativelayLayout_deadline: //截止时间
			// 确认当前选择的是起始时间
			if (selectedPicker == 0) { // 之前选的是起始时间，现在选的是截止时间
				selectedPicker = 1;
				hourWheel.setActiveItem(startHour, false);
				minuteWheel.setActiveItem(startMinute, false);
				deadlineArrow.setBackgroundDrawable(deadlineSelectedDrawable);
				hourWheel.setActiveItem(endHour, true);
				minuteWheel.setActiveItem(endMinute, true);
				startTimeArrow
						.setBackgroundDrawable(startUnselectedDrawable);
			}
			// Likewise a tap on the already selected deadline row does nothing.
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be in place before initViews, which finds every view by id.
		setContentView(R.layout.activity_time);

		// 调用初始化函数
		initViews();
	}
}
