/*
 * Settings screen with on/off switches for voice entry and shake, stored in
 * MainApplication.appSwitches, and entries that open the About, feedback and user guide screens.
 * onCreate picks a theme index (0 default, 1 pink, 2 green), registers the click listener and
 * paints each switch from its stored flag. Each switch tap flips its flag and repaints the icon to
 * match.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.ThemeHelper;

/**
 * 
 * @ClassName: SettingsActivity
 * @Description: 设置界面
 */
public class SettingsActivity extends BaseActivity implements OnClickListener {
	// ============声音提示=========
	private Button voiceEntryButton = null;

	// ============摇一摇提示========
	private Button shakeButton = null;

	// =====返回按钮===============
	private RelativeLayout returnLayout = null;
	/**
	 * This button and returnLayout lead to the same finish branch in onClick.
	 */
	private Button returnButton = null;

	// ================关于我们===============
	private RelativeLayout aboutLayout = null;

	// ================意见反馈===============
	private RelativeLayout feedbackLayout = null;

	// ================用户手册===============
	private RelativeLayout userGuideLayout = null;

	// ================主题区分===============
	private int themeType = 0;

	/**
	 * @Title: updateSwitchImage
	 * @Description: 更新选择按钮图标
	 */
	private void updateSwitchImage(Button btn, boolean turnOn) {
		// The off icon is the same for every theme. The on icon depends on themeType, and a value
		// outside 0 to 2 leaves the background unchanged.
		if (turnOn) {
			if (themeType == 0) {
				btn.setBackgroundResource(R.drawable.img_turnon);
			} else if (themeType == 1) {
				btn.setBackgroundResource(R.drawable.img_turnon_pink);
			} else if (themeType == 2) {
				btn.setBackgroundResource(R.drawable.img_turnon_green);
			}
		} else {
			btn.setBackgroundResource(R.drawable.img_turnoff);
		}
	}

	/**
	 * @Title: onClick
	 * @Description: 组件触发事件接口
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 独立声音提示按钮
			case R.id.button_voiceentry:
				// Reads the stored flag, writes its opposite and repaints with that same value, so
				// the icon always follows the stored state.
				if (MainApplication.appSwitches.isVoiceEntryOn()) {
					// 关闭
					MainApplication.appSwitches.setVoiceEntryOn(false);
					// 更新图标
					updateSwitchImage(voiceEntryButton, false);

				} else {
					// 打开
					MainApplication.appSwitches.setVoiceEntryOn(true);
					// 更新图标
					updateSwitchImage(voiceEntryButton, true);
				}
				break;
				// 摇一摇按钮
			case R.id.button_shake:
				if (MainApplication.appSwitches.isShakeOn()) {
					// 关闭
					MainApplication.appSwitches.setShakeOn(false);
					// 更新图标
					updateSwitchImage(shakeButton, false);

				} else {
					// 打开
					MainApplication.appSwitches.setShakeOn(true);
					// 更新图标
					updateSwitchImage(shakeButton, true);
				}
				break;

				// 关于我们
			case R.id.relativeLayout_About:
				// Opens the screen without finishing, so pressing back returns here.
				startActivity(new Intent(SettingsActivity.this, AboutActivity.class));
				break;
				// 意见反馈
			case R.id.relativeLayout_opinionFeedback:
				startActivity(new Intent(SettingsActivity.this, OpinionFeedbackActivity.class));
				break;
				// 用户手册
			case R.id.relativeLayout_userGuide:
				startActivity(new Intent(SettingsActivity.this, UserGuideActivity.class));
				break;
				// 返回按钮
			case R.id.layout_return:
			// Both the back area and the back button close this screen.
			case R.id.btn_return:
				finish();
				break;
		}
	}

	/**
	 * @Title: onCreate
	 * @Description: 组件初始化
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_settings);

		voiceEntryButton = (Button) findViewById(R.id.button_voiceentry);
		shakeButton = (Button) findViewById(R.id.button_shake);

		returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
		returnButton = (Button) findViewById(R.id.btn_return);

		aboutLayout = (RelativeLayout) findViewById(R.id.relativeLayout_About);

		feedbackLayout = (RelativeLayout) findViewById(R.id.relativeLayout_opinionFeedback);

		userGuideLayout = (RelativeLayout) findViewById(R.id.relativeLayout_userGuide);

		// view注册触摸事件
		voiceEntryButton.setOnClickListener(this);
		shakeButton.setOnClickListener(this);
		returnLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		userGuideLayout.setOnClickListener(this);

		// 判断主题
		// 判断是否是粉色主题
		if (MainApplication.currentTheme.equals(ThemeHelper.pinkTheme)) {
			// themeType must be set before the updateSwitchImage calls below, or the on icons
			// would use the default theme.
			themeType = 1;
		} else if (MainApplication.currentTheme.equals(ThemeHelper.greenTheme)) {
			themeType = 2;
		}

		// 更新按钮图标
		updateSwitchImage(voiceEntryButton, MainApplication.appSwitches.isVoiceEntryOn());
		// The initial icons reflect flags already stored in appSwitches.
		updateSwitchImage(shakeButton, MainApplication.appSwitches.isShakeOn());
	}
}
