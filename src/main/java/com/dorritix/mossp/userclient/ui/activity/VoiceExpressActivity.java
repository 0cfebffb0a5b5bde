/*
 * Voice ordering screen: shows the user's location on a Baidu map, checks whether that spot is
 * served, and records a voice message while the record button is held. updateLocation reads
 * MainApplication.lastLocation, redraws the location overlay and address popup, then starts a
 * service-area check. It runs at creation and again through LocationReceiver, which is registered
 * for the "com.map.locate.success" action. Users with a stored id are checked by ServiceAreaTask
 * on the user session; others are checked by OfflineServiceAreaTask through an AltUploadTarget.
 * Both tasks report to VoiceExpressHandler. Recording state, elapsed seconds and amplitude are
 * static, so the touch listener, timer runnable and handler share them with this class.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.session.AltUploadTarget;
import com.dorritix.mossp.userclient.util.CustomDialog;
import com.dorritix.mossp.userclient.util.DialogBuilder;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.VoiceRecorder;
import com.dorritix.mossp.userclient.util.task.OfflineServiceAreaTask;
import com.dorritix.mossp.userclient.util.task.ServiceAreaTask;

import java.io.File;

public class VoiceExpressActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Recording limits in seconds; minRecordSeconds also appears in the too-short toast.
	 */
	static int voiceMaxSeconds = 30;         // 最大录音时长
	static int minRecordSeconds = 5;		  // 最小录音时长
	
	/**
	 * Values for recordState: idle, recording, or finished.
	 */
	static int recordStateIdle = 0;
	static int recordStateRecording = 1;
	static int recordStateDone = 2;
	
	static int recordState = recordStateIdle;
	
	static float recordSeconds = 0;
	
	/**
	 * Latest recording level, read by updateVolumeImage.
	 */
	public static double amplitude = 0;
	
	private MapView mapView = null;
	Button recordButton = null;
	private Button cancelButton = null;
	private Button scopeAffirmButton;
	TextView locatingNodeText = null;
	RelativeLayout hintLayout = null;
	private Dialog recordDialog;
	private MapController mapController = null;
	/**
	 * Stays 0 until a location arrives, and the service-area check needs both values above 0.
	 */
	double longitude = 0.0;
	double latitude = 0.0;
	String address;
	public LocationData locationData = null;
	private MyLocationOverlay locationOverlay = null;
	private PopupOverlay popupOverlay = null;
	private LinearLayout popupLayout = null;
	private RelativeLayout popupContentLayout = null;
	private TextView popupAddressText = null;
	
	private LocationReceiver locationReceiver = null;
	
	VoiceRecorder voiceRecorder;
	
	private ImageView dialogImage;
	private TextView areaMessageText;
	TextView countdownText;
	
	private AltUploadTarget altUploadTarget = null;
	
	// 下面两个地址包用于保存判断是否在服务区
	private ServiceAreaTask serviceAreaTask = null;
	private OfflineServiceAreaTask offlineServiceAreaTask = null;
	
	private Dialog scopeDialog = null;
	
	private Handler handler = new VoiceExpressHandler(this);

	/**
	 * Climbs getParent to the outermost activity, so the dialog attaches to the top window when
	 * this screen is hosted inside another activity. Any earlier dialog is dismissed first, so
	 * only one is shown. The dialog cannot be cancelled; only the affirm button, handled in
	 * onClick, closes it.
	 */
	final void showServiceUnavailableDialog() {
		Activity container = this; 
		while (container.getParent() != null){
			container = container.getParent(); 
		} 
		
		if(scopeDialog != null && scopeDialog.isShowing()) {
			scopeDialog.dismiss();
		}
		scopeDialog = new Dialog(container, R.style.DialogStyle);
		scopeDialog.setCancelable(false);
		android.view.WindowManager.LayoutParams lp = scopeDialog.getWindow().getAttributes();
		lp.dimAmount = 0.5f;
		lp.alpha = 1.0f;
		scopeDialog.getWindow().setAttributes(lp);
		scopeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		scopeDialog.setContentView(R.layout.service_area_dialog);
		
		// Layout is set after setContentView so the dimmed window fills the screen.
		scopeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		
		areaMessageText = (TextView) scopeDialog.findViewById(R.id.message_area_content);
		scopeAffirmButton = (Button) scopeDialog.findViewById(R.id.button_scope_affirm);
		
		areaMessageText.setText("当前位置暂未开通服务");
		
		scopeAffirmButton.setOnClickListener(this);
		
		scopeDialog.show();
	}

	// 显示当前位置并检测服务范围
	public void updateLocation() {
		// 2、获取百度地图返回的Location参数
		if(MainApplication.lastLocation != null) {
			// A single LocationData object is reused across calls and refilled from the cached
			// location.
			if(locationData == null) {
				locationData = new LocationData();
			}
			locationData.latitude = MainApplication.lastLocation.getLatitude(); // 将参数传递到坐标类中
			locationData.longitude = MainApplication.lastLocation.getLongitude();
			
			System.out.println("经纬度：" + MainApplication.lastLocation.getLatitude());
			
			latitude = locationData.latitude;
			longitude = locationData.longitude;
			
			address = MainApplication.lastLocation.getAddrStr();
			
			System.out.println("MainApplication._bdLocation.getAddrStr()地址是" + MainApplication.lastLocation.getAddrStr());
			
			// 3、使用一个地图图层，放置一个定位图标和半透明圈,是把上面的数据显示在图层上
			// 若已经存在
			if(locationOverlay != null) {
				// The previous overlay is removed so repeated updates leave exactly one location
				// marker.
				mapView.getOverlays().remove(locationOverlay); // 移除已经存在的地图图层
			}
			
			// 移除之后重新定位图层
			locationOverlay = new MyLocationOverlay(mapView);
			locationOverlay.setData(locationData);
			mapView.getOverlays().add(locationOverlay);
			
			mapView.refresh();
			
			// 5、控制图层一直在视野的中间
			GeoPoint point = new GeoPoint((int)(locationData.latitude * 1e6), 
					(int)(locationData.longitude * 1e6));
			
			// GeoPoint takes microdegrees truncated to int; for example, latitude 31.2304 becomes
			// 31230400.
			mapController.animateTo(point);
			
			// 6、点击地图上的图标，触发事件进行解析
			popupOverlay = new PopupOverlay(mapView, new VoiceExpressPopupClickListener(this));
			
			System.out.println("地址是：" + address);
			// 7、显示设置的View
			if(address != null) {
				// The address bubble is shown only when the location carries an address string.
				popupContentLayout.setVisibility(View.VISIBLE); // 显示
				popupAddressText.setText(address);
			}else {
				popupContentLayout.setVisibility(View.INVISIBLE); // 隐藏
			}
			
			popupOverlay.showPopup(popupLayout, point, 8);
		}
		
		// Uses the field values, so a location from an earlier call is checked again even if
		// lastLocation is now null. Coordinates at 0 or below skip the check.
		if(latitude > 0 && longitude > 0) {
			locatingNodeText.setText("正在检测服务范围...");

			if(TextUtils.isEmpty(PrefsUtil.getUserId())) {
				// 如果已初始化，不再进行初始化操作
				if(altUploadTarget == null) {
					
					// When no upload target exists, both branches show the unavailable dialog and
					// toast. The second branch also builds the target, so the next updateLocation
					// can run the offline check.
					if(MainApplication.sessionRouterAddress == null) {
						showServiceUnavailableDialog();
						Toast.makeText(this, "与服务器连接未建立，请稍后再试", Toast.LENGTH_SHORT).show();
					}else {
						altUploadTarget = new AltUploadTarget(MainApplication.sessionRouterAddress);
						
						showServiceUnavailableDialog();
						Toast.makeText(this, "与服务器连接未建立，请稍后再试", Toast.LENGTH_SHORT).show();
					}
					
				}else {
					// Unregistered users are checked through the upload target, without a user
					// session.
					offlineServiceAreaTask = new OfflineServiceAreaTask(altUploadTarget, handler);
					
					offlineServiceAreaTask.setLocation(longitude, latitude);
					
					offlineServiceAreaTask.execute(new String[] {""});
				}
				
			}else {
				// Users with a stored id are checked through the user session.
				serviceAreaTask = new ServiceAreaTask(MainApplication.userSession, handler);
				
				serviceAreaTask.setLocation(longitude, latitude);
				
				serviceAreaTask.execute(new String[] {""});
			}
		}
	}
	
	// 初始化popup覆盖物的view
	public void initPopupView() {
		// Must run before updateLocation, which writes into popupContentLayout and
		// popupAddressText.
		popupLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.location_express_popup, null);
		popupContentLayout = (RelativeLayout) popupLayout.findViewById(R.id.relativelayout_popup);
		popupAddressText = (TextView) popupLayout.findViewById(R.id.textview_locationExpressPopup);
		
	}
	
	// 删除前一录音
	void deleteRecordFile() {
		// There is one fixed record file path, so each new recording replaces the last.
		File file = new File(StoragePaths.getRecordFilePath());
		
		if(file.exists()) {
			file.delete();
		}
	}

	void dismissRecordDialog() {
		if(recordDialog.isShowing()) {
			recordDialog.dismiss();
		}
	}
	
	void showRecordDialog() {
		recordDialog.show();
	}
	
	void showRecordTooShortToast() {
		// Toast录音时长太短时使用
		Toast toast = new Toast(this);
		// Custom toast view: an icon above the text, centered on screen.
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(20, 20, 20, 20);

		ImageView icon = new ImageView(this);
		icon.setImageResource(R.drawable.voice_to_short);
		TextView tv = new TextView(this);
		// With the current limit this reads as a 5-second minimum.
		tv.setText(" 录音时间不能少于" + minRecordSeconds + "秒! ");
		tv.setTextSize(14);
		tv.setTextColor(Color.WHITE);

		ll.addView(icon);
		ll.addView(tv);
		ll.setGravity(Gravity.CENTER);
		ll.setBackgroundResource(R.drawable.record_bg);

		toast.setView(ll);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// 计时
	void startTimer() {
		// Each call starts a new thread running the same shared timerRunnable.
		timerThread = new Thread(timerRunnable);
		timerThread.start();
	}
	
	/**
	 * The icon steps up at 200, 400, 800 and 1600. An amplitude exactly on a boundary takes the
	 * higher level, and 1600 and above shows the loudest image.
	 */
	void updateVolumeImage() {
		if(amplitude < 200) {
			dialogImage.setImageResource(R.drawable.record_animate_one);
		} else if(amplitude >= 200 && amplitude < 400) {
			dialogImage.setImageResource(R.drawable.record_animate_two);
		} else if(amplitude >= 400 && amplitude < 800) {
			dialogImage.setImageResource(R.drawable.record_animate_three);
		} else if(amplitude >= 800 && amplitude < 1600) {
			dialogImage.setImageResource(R.drawable.record_animate_four);
		} else if(amplitude >= 1600) {
			dialogImage.setImageResource(R.drawable.record_animate_five);
		}
	}
	
	// 计时线程
	private Thread timerThread;
	
	private Runnable timerRunnable = new VoiceExpressTimerRunnable(this);
	
	/**
	 * OK goes to VoiceExpressSiteClickListener and Cancel to DismissDialogListener. Like the
	 * service dialog, it attaches to the outermost activity.
	 */
	public void showNoPartnerDialog() { 
        Activity container = this; 
        while (container.getParent() != null){
        	container = container.getParent(); 
        } 
        
        DialogBuilder builder = new DialogBuilder(container);
        builder.setMessage("您当前位置区域暂无云递合作伙伴，暂不能语音下单，云递将为您提供附近网点电话");
        builder.setTitle(R.string.title_hint);
        builder.setPositiveButton(R.string.ok, new VoiceExpressSiteClickListener(this));
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
      		CustomDialog dialog = builder.create();
      		dialog.setCancelable(false); // 该设置点击后退键不起作用
      		
      		dialog.show();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_voice_cancel:
			finish();
			break;

		case R.id.button_scope_affirm:
			// Closes the not-cancelable service-area dialog built in showServiceUnavailableDialog.
			scopeDialog.dismiss();
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_express);

		// 在没有注册的情况下初始化上传目标
		if(TextUtils.isEmpty(PrefsUtil.getUserId())) {
			// The target is built only for users without an id and only when a router address is
			// known; otherwise updateLocation builds it later.
			if(MainApplication.sessionRouterAddress != null) {
				altUploadTarget = new AltUploadTarget(MainApplication.sessionRouterAddress);
			}
		}
		
		// Static reference through which other code reaches this instance.
		MainApplication.voiceActivity = this;
		
		// 初始化dialog
		Activity container = this; 
        while (container.getParent() != null){
        	container = container.getParent(); 
        }
		
		// Built once here; dismissRecordDialog and showRecordDialog rely on it being non-null.
		recordDialog = new Dialog(container, R.style.DialogStyle);
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		recordDialog.setContentView(R.layout.my_dialog);
		
		dialogImage = (ImageView) recordDialog.findViewById(R.id.dialog_img);
		
		countdownText = (TextView) recordDialog.findViewById(R.id.textview_countdown);
		
		mapView = (MapView) findViewById(R.id.mapView_voice_express);
		locatingNodeText = (TextView) findViewById(R.id.textview_Locating_node);
		hintLayout = (RelativeLayout) findViewById(R.id.relativelayout_hint_layout);

		mapController = mapView.getController();
		mapController.setZoom(17);

		initPopupView();
		
		// The first update uses whatever location is already cached; later updates come through
		// locationReceiver.
		updateLocation();
		
		locationReceiver = new LocationReceiver(this);
		
		cancelButton = (Button) findViewById(R.id.button_voice_cancel);
		recordButton = (Button) findViewById(R.id.button_record);
		
		cancelButton.setOnClickListener(this);
		// A touch listener rather than a click listener, so press and release can be handled
		// apart.
		recordButton.setOnTouchListener(new VoiceExpressRecordTouchListener(this));
	}

	@Override
	protected void onDestroy() {
		// 取消广播接收
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(locationReceiver);
		
		// Both dialogs are closed before destruction so no window stays attached to a finished
		// activity.
		dismissRecordDialog();
		if(scopeDialog != null && scopeDialog.isShowing()) {
			scopeDialog.dismiss();
		}
		
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// 注册广播接收
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.map.locate.success");
		// Unregistering first keeps a single registration across repeated onStart calls.
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(locationReceiver);
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(locationReceiver, filter);
		
	}
}
