package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.content.LocalBroadcastManager;
import app.deal.ice.ChatMessage;
import app.deal.ice.MsgType;
import app.deal.ice.ReportState;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.ExpressDetail;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.dorritix.mossp.userclient.util.VoicePlayListener;
import com.dorritix.mossp.userclient.util.VoiceRecorder;
import com.dorritix.mossp.userclient.util.VoiceReportManager;
import com.dorritix.mossp.userclient.util.task.CommitTask;
import com.dorritix.mossp.userclient.util.task.VoiceUploadTask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户与快递员沟通界面
 * 接收到新消息广播时刷新本界面
 *
 */

public class MessageChatActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, AbsListView.OnScrollListener, VoicePlayListener
{
	// UI控件引用
	private TextView courierNameText = null; // 本订单的快递员昵称/姓名TextView
	private TextView packageNumText = null; // 快递单号TextView
	private TextView courierCompanyText = null; // 快递公司TextView
	private TextView startFinishTimeText = null;// 起止时间TextView
	private Button voiceCutButton = null; // 左下角切换语音/键盘按钮
	ListView chatListView = null;
	EditText messageInputBox = null; // 消息输入框
	Button sendButton = null;
	Button voiceSpeakButton = null;
	Button markedWordsButton = null;
	private Button cancelButton = null;
	Button voiceOrderButton = null; // 直接发送语音订单按钮
	ListView shortcutListView = null; // 快捷语显示ListView

	private boolean isVoiceInputMode = false; // 左下角当前为语音模式还是键盘模式
	ChatMessageAdapter chatAdapter = null; // ListView显示适配器组件
	ArrayList chatMessages = null; // chatListView数据组件

	Map playingVoiceIds = new HashMap();
	AnimationDrawable voiceAnimation = null;

	// 异步网络交互Task子类实例
	CommitTask sendMessageTask = null; // 发起发送信息提交过程
	VoiceUploadTask pendingTask = null; // 发起发送语音提交过程

	// 消息参数
	String transId; // 业务Id
	String courierUserId; // 快递员Id

	String voiceResourceId = null; // 上次发送消息id
	int voiceSeconds = 0; // 语音时长(秒)
	private long lastBackPressTime = 0; // 用于处理连续点击两次返回操作的计时
	ExpressDetail transOrder; // 订单条目

	private Dialog voiceDialog;

	private ImageView dialogVolumeImage;
	TextView countdownText;

	private AudioManager audioManager = null;

	private SensorManager sensorManager = null;
	private Sensor proximitySensor = null;
	private float sensorValue;

	static float recordSeconds = 0;

	// 列表滚动位置
	int savedScrollPosition;
	int savedScrollTop;

	/*************************************************
	 * Voice Recorder
	 */

	// 录制状态常量
	static int STATE_IDLE = 0;
	static int STATE_RECORDING = 1;
	static int STATE_CANCELLED = 2;

	// 两个录制时间常量
	static int MAX_RECORD_SECONDS = 30;
	static int MIN_RECORD_SECONDS = 1;

	static int currentState = STATE_IDLE;

	// 录制计时任务
	private Runnable recordRunnable = new VoiceTimerRunnable(this);

	// 录制线程
	private Thread recordThread;

	// 当前录音音量
	public static double recordAmplitude = 0;

	// 录制声音实例对象
	VoiceRecorder voiceRecorder;
	VoiceReportManager voicePlayer;

	private void initViews()
	{
		// 语音录制时显示的dialog
		Activity activity = this;
		while (activity.getParent() != null)
		{
			activity = activity.getParent();
		}

		voiceDialog = new Dialog(activity, R.style.DialogStyle);
		voiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		voiceDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams params = voiceDialog.getWindow().getAttributes();
		params.alpha = 0.5f;
		voiceDialog.getWindow().setAttributes(params);
		voiceDialog.setContentView(R.layout.message_voice_dialog);

		dialogVolumeImage = (ImageView) voiceDialog.findViewById(R.id.dialog_message_img);
		countdownText = (TextView) voiceDialog.findViewById(R.id.textview_message_countdown);

		// 直接发送语音订单按钮
		voiceOrderButton = (Button) findViewById(R.id.button_paly_voiceindent);

		courierNameText = (TextView) findViewById(R.id.textview_courierName);
		packageNumText = (TextView) findViewById(R.id.textview_address_packageNum);
		courierCompanyText = (TextView) findViewById(R.id.textview_courier_company);
		startFinishTimeText = (TextView) findViewById(R.id.textview_startfinishTime);

		chatListView = (ListView) findViewById(R.id.listview_chat_message);
		voiceCutButton = (Button) findViewById(R.id.button_voice_cut);
		messageInputBox = (EditText) findViewById(R.id.edittext_message_inputbox);

		voiceSpeakButton = (Button) findViewById(R.id.button_voice_speak);
		markedWordsButton = (Button) findViewById(R.id.button_marked_words_cut);
		cancelButton = (Button) findViewById(R.id.button_messagechat_cancel);
		sendButton = (Button) findViewById(R.id.button_send_message);

		shortcutListView = (ListView) findViewById(R.id.listview_shortcut_language);

		// 设置各按钮及输入框的点击监听器
		voiceSpeakButton.setOnClickListener(this);
		markedWordsButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		voiceCutButton.setOnClickListener(this);
		messageInputBox.setOnClickListener(this);

		// 查询订单消息到messageChatAdapter中,并显示到chatListView中
		ExpressDatabase express = new ExpressDatabase(MainApplication.getInstance(), true);
		chatMessages = express.getExpressMsgDetails(transId);
		express.close();

		chatAdapter = new ChatMessageAdapter(this, this);
		chatListView.setAdapter(chatAdapter);
		chatListView.setOnScrollListener(this);
		chatAdapter.notifyDataSetChanged();

		if (chatAdapter.getCount() > 0)
		{
			chatListView.setSelection(chatAdapter.getCount() - 1);
		}

		enableReceiver(true);

		addFilterAction("com.userclient.newmsg.coming");

		// 为输入框设置输入监听器
		messageInputBox.addTextChangedListener(new InputTextWatcher(this));

		messageInputBox.setOnFocusChangeListener(new MessageInputFocusListener(this));

		// 设置语音按钮的Touch监听器,监听手指的点击情况来启动消息录制处理
		voiceSpeakButton.setOnTouchListener(new VoiceRecordTouchListener(this));

		// 为点击快捷消息设置对应的ItemClickListener监听器
		shortcutListView.setOnItemClickListener(new ShortcutItemClickListener(this));
	}

	/**
	 * 加载本订单信息到订单条框中
	 */
	private void loadOrderInfo()
	{
		ExpressDatabase express = new ExpressDatabase(MainApplication.getInstance(), true);// 需要保证传送过来的transId是存在于数据库中的
		transOrder = express.getExpressMsg(transId);
		express.close();

		courierNameText.setText(transOrder.getVoiceId());
		courierCompanyText.setText(transOrder.getAddress());

		if (TextUtils.isEmpty(transOrder.getFee()))
		{
			voiceOrderButton.setVisibility(View.GONE);

			String beginTime = transOrder.getPickupAddr();
			String finishTime = transOrder.getDeadline();
			packageNumText.setText(transOrder.getCourierPhone() + " " + transOrder.getPackageNum() + "件");
			String sb = beginTime.substring(5, 7) + "月" + beginTime.substring(8, 10) + "日" + beginTime.substring(11, 16) + "-" + finishTime.substring(11, 16);
			startFinishTimeText.setText(sb);
		} else
		{
			packageNumText.setText(transOrder.getCourierPhone());
			voiceOrderButton.setVisibility(View.VISIBLE);
			startFinishTimeText.setText("语音订单");

			voiceOrderButton.setOnClickListener(new SendVoiceClickListener(this));
		}
	}

	/**
	 * 构造缩进字符串
	 * 
	 * @param time
	 *            语音时间
	 * @return 不同长度的缩进字符串
	 */
	public String buildIndent(long time)
	{
		if (time < 4)
		{
			time = 4;
		} else if (time > 10)
		{
			time = 10;
		}
		// 根据语音秒数，返回消息条缩进的String
		String indentHeader = "    ";
		for (long i = 4; i <= time; i++)
		{
			indentHeader += "  ";
		}
		return indentHeader;
	}

	/*********************************************************************************
	 * Voice Record
	 */
	void deleteRecordFile()
	{
		File file = new File(StoragePaths.getRecordFilePath());
		if (file.exists())
		{
			file.delete();
		}
	}

	@Override
	public void onReceiveBroadcast(Context context, Intent intent)
	{
		if (intent.getAction().equals("com.userclient.newmsg.coming"))
		{
			// 收到新消息的广播时，启动界面刷新
			Message msg = uiHandler.obtainMessage();
			msg.what = 48;
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	public void onPlayStart(String msgID, String msgContent)
	{
		System.out.println("onPlayStart msgID" + msgID);
		Message msg = uiHandler.obtainMessage();
		msg.what = 52;
		msg.obj = new String(msgID);
		uiHandler.sendMessage(msg);
	}

	@Override
	public void onPlayStop(String msgID, String msgContent)
	{
		System.out.println("onPlayStop msgID" + msgID);
		Message msg = uiHandler.obtainMessage();
		msg.what = 53;
		msg.obj = new String(msgID);
		uiHandler.sendMessage(msg);
	}

	// 播放完毕或出错时,与停止一样恢复播放键/动画
	@Override
	public void onPlayComplete(String msgID, String msgContent)
	{
		onPlayStop(msgID, msgContent);
	}

	@Override
	public void onVoiceReportError(String msgID, String msgContent)
	{
		onPlayStop(msgID, msgContent);
	}

	// 语音上传/发送期间显示进度框
	void showStatus(String msg)
	{
		showLoadingDialog(msg);
	}

	// 发送结束(成功或失败)后关闭进度框并清除本次发送的语音标识与秒数
	void resetSendState()
	{
		dismissLoadingDialog();
		voiceResourceId = null;
		voiceSeconds = 0;
	}

	void dismissVoiceDialog()
	{
		if (voiceDialog.isShowing())
		{
			voiceDialog.dismiss();
		}
	}

	// 显示dialog
	void showVoiceDialog()
	{
		voiceDialog.show();
	}

	void showRecordTooShortToast()
	{
		// 自定义录音过短提示Toast
		Toast successToast = new Toast(this);
		LinearLayout toastLayout = new LinearLayout(this);
		toastLayout.setOrientation(LinearLayout.VERTICAL);
		toastLayout.setPadding(20, 20, 20, 20);
		ImageView failImage = new ImageView(this);
		failImage.setImageResource(R.drawable.voice_to_short);
		TextView toastMsg = new TextView(this);
		toastMsg.setText(" 录音时间不能少于" + MIN_RECORD_SECONDS + "秒! ");
		toastMsg.setTextSize(14.0f);
		toastMsg.setTextColor(Color.WHITE);
		toastLayout.addView(failImage);
		toastLayout.addView(toastMsg);
		toastLayout.setGravity(Gravity.CENTER);
		toastLayout.setBackgroundResource(R.drawable.record_bg);

		successToast.setView(toastLayout);
		successToast.setGravity(Gravity.CENTER, 0, 0);
		successToast.show();
	}

	void startRecording()
	{
		recordThread = new Thread(recordRunnable);
		recordThread.start();
	}

	void updateVolumeImage()
	{
		if (recordAmplitude < 200)
		{
			dialogVolumeImage.setImageResource(R.drawable.record_animate_one);
		} else if (recordAmplitude > 200 && recordAmplitude < 400)
		{
			dialogVolumeImage.setImageResource(R.drawable.record_animate_two);
		} else if (recordAmplitude > 400 && recordAmplitude < 800)
		{
			dialogVolumeImage.setImageResource(R.drawable.record_animate_three);
		} else if (recordAmplitude > 800 && recordAmplitude < 1600)
		{
			dialogVolumeImage.setImageResource(R.drawable.record_animate_four);
		} else if (recordAmplitude > 1600 && recordAmplitude < 3200)
		{
			dialogVolumeImage.setImageResource(R.drawable.record_animate_five);
		}
	}


	@Override
	public void onAccuracyChanged(Sensor proximitySensor, int accuracy)
	{
	}

	/**
	 * 处理点击返回按钮事件:在两秒内连续点击两次返回操作
	 */
	@Override
	public void onBackPressed()
	{
		// 如果间隔时间>2秒,设置lastBackPressTime为当前时间,如果显示快捷消息框则只将其隐藏,否则返回
		if (System.currentTimeMillis() - lastBackPressTime > 2000)
		{
			lastBackPressTime = System.currentTimeMillis();
			// 显示快捷消息框
			if (shortcutListView.getVisibility() == View.VISIBLE)
			{
				shortcutListView.setVisibility(View.GONE);
			} else
			{
				if (voicePlayer != null)
				{
					voicePlayer.release();
					voicePlayer = null;
				}
				finish();
			}
		}
		// 如果间隔时间不超过2秒,直接返回
		else
		{
			if (voicePlayer != null)
			{
				voicePlayer.release();
				voicePlayer = null;
			}
			finish();
		}
	}

	// 为消息发送和显示快捷消息Btn及其区域设置对应的onClickListener监听器
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// 返回按钮
			case R.id.button_messagechat_cancel:
				if (voicePlayer != null)
				{
					voicePlayer.release();
					voicePlayer = null;
				}
				finish();
				break;
			// 左下角切换语音/键盘按钮
			case R.id.button_voice_cut:
				if (isVoiceInputMode)
				{
					voiceCutButton.setBackgroundResource(R.drawable.img_voice_cut);
					messageInputBox.setVisibility(View.VISIBLE);
					voiceSpeakButton.setVisibility(View.GONE);
					isVoiceInputMode = false;
				} else
				{
					voiceCutButton.setBackgroundResource(R.drawable.img_keyboard_bg);
					voiceSpeakButton.setVisibility(View.VISIBLE);
					isVoiceInputMode = true;
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.hideSoftInputFromWindow(messageInputBox.getWindowToken(), 0))
					{
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					messageInputBox.setVisibility(View.GONE);
					shortcutListView.setVisibility(View.GONE);
				}
				break;
			// 点击输入框时隐藏快捷消息列表
			case R.id.edittext_message_inputbox:
			{
				shortcutListView.setVisibility(View.GONE);
				break;
			}
			// 发送消息
			case R.id.button_send_message:
			{
				// umeng click: sendMsg
				MobclickAgent.onEvent(this, UserClientActions.sendMsg);

				sendMessageTask = new CommitTask(uiHandler, MainApplication.userSession);
				sendMessageTask.request.name = PrefsUtil.getUserId();
				sendMessageTask.request.code = courierUserId;
				sendMessageTask.request.key = new ChatMessage();

				sendMessageTask.request.key.clientId = "";
				sendMessageTask.request.key.content = PrefsUtil.getUserId();
				sendMessageTask.request.key.stateReport = ReportState.StateRptNoNeed;
				sendMessageTask.request.key.target = "";
				sendMessageTask.request.key.msgType = MsgType.MsgTypeText;
				sendMessageTask.request.key.sender = "";
				sendMessageTask.request.key.receiver = messageInputBox.getText().toString();
				sendMessageTask.request.key.extra = "";
				sendMessageTask.request.key.timestamp = 0;
				sendMessageTask.request.key.signature = transId;

				voiceResourceId = null;
				voiceSeconds = 0;

				showLoadingDialog(getString(R.string.text_sendmsg));
				sendMessageTask.execute("");
				break;
			}
			// 显示/隐藏快捷消息列表
			case R.id.button_marked_words_cut:
			{
				messageInputBox.setVisibility(View.VISIBLE);
				isVoiceInputMode = false;
				lastBackPressTime = 0;
				voiceSpeakButton.setVisibility(View.GONE);
				voiceCutButton.setBackgroundResource(R.drawable.img_voice_cut);
				shortcutList.clear();
				int size = shortcutTexts.length;
				for (int i = 0; i < size; i++)
				{
					Map temp = new HashMap();
					temp.put("shortcutmsg", shortcutTexts[i]);
					shortcutList.add(temp);
				}
				SimpleAdapter mn = new SimpleAdapter(this, shortcutList, R.layout.slmple_text_list_item, new String[] {"shortcutmsg"}, new int[] {R.id.textview_listitem});
				shortcutListView.setAdapter(mn);
				shortcutListView.setVisibility(View.VISIBLE);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.hideSoftInputFromWindow(messageInputBox.getWindowToken(), 0))
				{
					System.out.println("MessageChatActivity.this.getCurrentFocus()=" + this.getCurrentFocus());
					imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				break;
			}
			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message_chat);

		// 从Extras数据中取出transId和courierUserId
		transId = getIntent().getExtras().getString("transID");
		courierUserId = getIntent().getExtras().getString("courierUserID");

		initViews();

		loadOrderInfo();

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
	}

	// 快捷会话消息
	private String[] shortcutTexts = {"你大概什么时候能到？", "马上出来。你在哪里？", "对不起，有急事，请稍等我5分钟。", "需要你带袋子过来。", "不好意思，我临时有事要出去，今天不寄了。我会取消订单。",};

	private ArrayList shortcutList = new ArrayList();

	// Handler
	Handler uiHandler = new MessageChatHandler(this);

	@Override
	protected void onDestroy()
	{
		System.out.println("MessageChatActivity onDestroy");
		if (voicePlayer != null)
		{
			voicePlayer.release();
			voicePlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_UP:
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}

		return result;
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		sensorManager.unregisterListener(this);
		audioManager.setMode(AudioManager.MODE_NORMAL);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == SCROLL_STATE_IDLE)
		{
			savedScrollPosition = chatListView.getFirstVisiblePosition();
			View v = chatListView.getChildAt(0);
			savedScrollTop = (v == null) ? 0 : v.getTop();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		sensorValue = event.values[0];

		if (sensorValue == proximitySensor.getMaximumRange())
		{
			audioManager.setMode(AudioManager.MODE_NORMAL);
		} else
		{
			audioManager.setMode(AudioManager.MODE_IN_CALL);
		}
	}

	@Override
	protected void onStart()
	{
		System.out.println("MessageChatActivity onStart");
		if (voicePlayer == null)
		{
			voicePlayer = new VoiceReportManager(this);
		}
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		ExpressDatabase express = new ExpressDatabase(MainApplication.getInstance(), false);
		// 清除该快递消息的未读数
		ExpressDetail tempExpressDetail = new ExpressDetail();
		tempExpressDetail.setExpressNo(transId);
		tempExpressDetail.setUnreadCount(0);
		express.updateExpressMsgCount(tempExpressDetail);
		express.close();
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(new Intent("com.userclient.newcount"));
		System.out.println("MessageChatActivity onStop");
		if (voicePlayer != null)
		{
			voicePlayer.release();
			voicePlayer = null;
		}
		super.onStop();
	}
}
