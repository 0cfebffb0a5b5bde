/*
 * Confirm screen for a recorded voice order: centers a map on coordinates passed in the intent,
 * plays back the recording, and submits it. The play button toggles MediaPlayer playback of the
 * record file, with the static playing flag and the button text and animation kept in step.
 * Confirm uploads the file with VoiceUploadTask when a user id is stored, reporting to
 * VoiceExpressConfirmHandler; otherwise a login dialog is shown. While resumed, the proximity
 * sensor switches the audio mode between normal and in-call. Volume keys adjust the music stream.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Service;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.task.ServiceAreaTask;
import com.dorritix.mossp.userclient.util.task.VoiceUploadTask;
import com.dorritix.mossp.userclient.util.task.SendOrderTask;
import app.deal.ice.ResourceKind;

import java.io.IOException;

public class VoiceExpressConfirmActivity extends BaseActivity implements SensorEventListener, View.OnClickListener {
	String currentAddress;
	double currentLongitude;
	double currentLatitude;
	private Button confirmButton = null;
	private Button returnButton = null;
	private MapView mapView = null;
	private MapController mapController = null;
	ImageView volumeImage = null;
	Button playButton = null;
	MediaPlayer mediaPlayer = null;
	String voiceResourceId = null;
	// Company and service type of the voice order: those chosen on the send tab (0: none).
	int companyId = ExpressTabActivity.companyId;
	int serviceType = ExpressTabActivity.serviceType;
	
	public final int requestCode = 10002;
	
	/**
	 * Static, so it is reset on every exit path; otherwise the next instance would start out
	 * believing playback is running.
	 */
	static boolean playing = false;
	
	private AudioManager audioManager = null;
	private SensorManager sensorManager = null;
	
	private Sensor proximitySensor = null;
	private float sensorValue;
	
	// 动画
	AnimationDrawable animationDrawable = null;
	
	SendOrderTask sendOrderTask = null;
	
	// 判断是否在服务区
	private ServiceAreaTask serviceAreaTask = null;
	
	private VoiceUploadTask uploadTask = null;
	
	Handler handler = new VoiceExpressConfirmHandler(this);
	
	/**
	 * Zooms to level 17 and animates to the point in microdegrees; for example, longitude 121.4737
	 * becomes 121473700.
	 */
	public void centerMap() {
		mapController = mapView.getController(); // 得到mMapView的控制权，可以用它控制和驱动平移和缩放
		
		mapController.setZoom(17); // 声明一个放大的倍数
		
		GeoPoint point = new GeoPoint((int)(currentLatitude * 1e6), 
				(int)(currentLongitude * 1e6));
		
		mapController.animateTo(point);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	@Override
	public void onBackPressed() {
		// Resets the button, image and flag before finishing, the same as the return button.
		playButton.setText("重    听");
		volumeImage.setBackgroundResource(R.drawable.record_animate_one);
		mediaPlayer.stop();
		playing = false;
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_baryacusis:
			if(!playing) {
				
				String amrPath = StoragePaths.getRecordFilePath();
				try {
					// reset returns the player to idle; setDataSource on a player that already
					// played or stopped would throw IllegalStateException.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(amrPath);
					System.out.println("AmrPath是：" + amrPath);

					mediaPlayer.prepare();

					mediaPlayer.start();
					
					playButton.setText("正在播放中");
					volumeImage.setBackgroundResource(R.drawable.voice_play_animation);
					
					// Stopping, then starting, restarts the frame animation from its first frame.
					animationDrawable = (AnimationDrawable) volumeImage.getBackground();
					animationDrawable.stop();
					animationDrawable.start();
					
					playing = true;
					
					mediaPlayer.setOnCompletionListener(new VoiceExpressPlaybackCompletionListener(this));
				} catch (IllegalArgumentException e) { 
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}else {
				// Stops only if audio is actually running; in every case the flag and UI return to
				// the not-playing state.
				if(mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					playing = false;
				}else {
					playing = false;
				}
				
				playButton.setText("重    听");
				volumeImage.setBackgroundResource(R.drawable.record_animate_one);
				
				if (animationDrawable != null) {
					animationDrawable.stop();
				}
			}
			
			break;
			
		case R.id.button_confirm:
			if (!TextUtils.isEmpty(PrefsUtil.getUserId())) { // 已经注册的情况下，调用相应的地址包完成下单
				
				// 更新最新活动时间
				MainApplication.lastActiveTime = System.currentTimeMillis();
				
				// Uploads the recording as a voice resource for this user; the handler gets the
				// outcome.
				uploadTask= new VoiceUploadTask(handler, MainApplication.userSession);
				uploadTask.setFilePath(StoragePaths.getRecordFilePath());   // 录音文件路径地址
				uploadTask.setUserId(PrefsUtil.getUserId());
				uploadTask.setResourceKind(ResourceKind.VoiceRes);
				
				showLoadingDialog(getString(R.string.text_submitindent));
				
				uploadTask.execute(new String[] {""});
			}else {
				// Without a stored user id, nothing is uploaded.
				showLoginDialog();
			}
			
			break;

		case R.id.button_voice_return:
			playButton.setText("重    听");
			volumeImage.setBackgroundResource(R.drawable.record_animate_one);
			mediaPlayer.stop();
			playing = false;
			
			finish();
			
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_express_confirm);
		
		// The extras are required: a missing bundle fails at the first get.
		Bundle bundle = getIntent().getExtras();
		
		currentAddress = bundle.getString("curAddress");
		currentLongitude = bundle.getDouble("curLontitude");
		currentLatitude = bundle.getDouble("curLatitude");
		
		mapView = (MapView) findViewById(R.id.mapView_voice_express);
		
		// Must come after the MapView lookup, since centerMap reads mapView.
		centerMap();
		
		volumeImage = (ImageView) findViewById(R.id.volume_img);
		playButton = (Button) findViewById(R.id.button_baryacusis);
		confirmButton = (Button) findViewById(R.id.button_confirm);
		returnButton = (Button) findViewById(R.id.button_voice_return);
		
		playButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	
		mediaPlayer = new MediaPlayer();
		
		audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
		sensorManager = (SensorManager) getSystemService(Service.SENSOR_SERVICE);
		
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
	    
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		boolean isKeyHandle = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The music stream is MediaPlayer's default, so these keys change playback volume even
			// in in-call mode.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	
			break;
		default:
			// 没有处理的事件，交给父类来处理
			isKeyHandle = super.onKeyDown(keyCode, event);
			break;
		}
		// 表示按键事件已经被处理完成，不需要其他类来处理
		return isKeyHandle;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Pairs with registration in onResume; restoring normal mode keeps in-call mode from
		// outliving the screen.
		sensorManager.unregisterListener(VoiceExpressConfirmActivity.this);
		audioManager.setMode(AudioManager.MODE_NORMAL);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Frees the player's native resources; it is not used after this.
		mediaPlayer.release();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		sensorManager.registerListener(VoiceExpressConfirmActivity.this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL); // SENSOR_DELAY_NORMAL指的是更新传感器的频率
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		sensorValue = event.values[0];
		
		// A reading at maximum range means nothing is near. Any lower value selects in-call mode,
		// used while the phone is held to the ear.
		if(sensorValue == proximitySensor.getMaximumRange()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}
		else {
			audioManager.setMode(AudioManager.MODE_IN_CALL);
		}
	}
}
