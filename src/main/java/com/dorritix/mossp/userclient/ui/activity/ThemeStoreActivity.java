/*
 * Lets the user switch among three skins. initViews records the skin active on entry as
 * initialSkin (0 default, 1 pink, 2 green). Each tap on a different skin sets
 * MainApplication.currentTheme and selectedSkin. applySelectedTheme then saves the theme to
 * preferences, applies it through ThemeHelper with a ThemeStoreHolder and broadcasts
 * com.changeskin.maintabhost. onDestroy compares the entry skin with the last selection and
 * uploads a tracking event for a default-to-pink or pink-to-default change.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.ui.holder.ThemeStoreHolder;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.ThemeHelper;
import com.dorritix.mossp.userclient.util.TrackingEvents;

/**
 * @ClassName ThemeStoreActivity
 */
public class ThemeStoreActivity extends BaseActivity implements View.OnClickListener {

	// 返回按钮
	private Button returnButton = null;
	// 返回layout
	private RelativeLayout returnLayout = null;

	// default皮肤
	private ImageView defaultSkinImage = null;
	// 粉红猫皮肤
	private ImageView pinkCatSkinImage = null;
	// 绿色皮肤
	private ImageView greenSkinImage = null;
	// 初始皮肤
	private int initialSkin = -1;
	// 选择的皮肤
	private int selectedSkin = -1;

	/**
	 * 初始化接收器
	 */
	private void initViews() {
		// 返回layout
		returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
		// 返回按钮
		returnButton = (Button) findViewById(R.id.btn_return);
		// 三种皮肤
		// default皮肤
		defaultSkinImage = (ImageView) findViewById(R.id.imageview_skin_default);
		// 粉红猫皮肤
		pinkCatSkinImage = (ImageView) findViewById(R.id.imageview_skin_pinkcat);
		// 绿色皮肤
		greenSkinImage = (ImageView) findViewById(R.id.imageview_skin_green);
		// 注册返回按钮点击监听器
		returnLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		// 皮肤切换监听器
		defaultSkinImage.setOnClickListener(this);
		pinkCatSkinImage.setOnClickListener(this);
		// If currentTheme matches none of the three themes, initialSkin stays -1 and onDestroy
		// reports no event.
		greenSkinImage.setOnClickListener(this);

		// 判断初始皮肤
		if (MainApplication.currentTheme.equals(ThemeHelper.defaultTheme))
			initialSkin = 0;
		else if (MainApplication.currentTheme.equals(ThemeHelper.pinkTheme))
			initialSkin = 1;
		else if (MainApplication.currentTheme.equals(ThemeHelper.greenTheme))
			initialSkin = 2;

	}

	/**
	 * 皮肤处理
	 */
	private void applySelectedTheme() {
		// set current theme
		this.setAppliedTheme(MainApplication.currentTheme);
		// 保存到本地
		PrefsUtil.setAppSkin(MainApplication.currentTheme);
		// The holder is created on the first switch and reused for later ones on this screen.
		if (getSkinHolder() == null)
			this.setSkinHolder(new ThemeStoreHolder(this));
		// 调用皮肤生效
		ThemeHelper.applyTheme(this, getSkinHolder());
		// 换皮肤广播启动
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent(
						"com.changeskin.maintabhost"));
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		// 点击切换皮肤
		int id = v.getId();
		switch (id) {
		case R.id.layout_return:// 返回按钮
		case R.id.btn_return:
			finish();
			break;
		// Each branch sets MainApplication.currentTheme before applySelectedTheme, which saves and
		// applies that value. Tapping the current skin does nothing and leaves selectedSkin
		// unchanged.
		case R.id.imageview_skin_default: // 阳光白
			// 当前不是阳光白
			if (!MainApplication.currentTheme.equals(ThemeHelper.defaultTheme)) {
				// 当前切换为阳光白
				MainApplication.currentTheme = ThemeHelper.defaultTheme;
				selectedSkin = 0;
				// selectedSkin keeps only the most recent switch: default, then pink, then default
				// again ends at 0.
				applySelectedTheme();
			}
			break;
		case R.id.imageview_skin_pinkcat: // 粉心猫
			if (!MainApplication.currentTheme.equals(ThemeHelper.pinkTheme)) {
				// 当前切换为粉心猫
				MainApplication.currentTheme = ThemeHelper.pinkTheme;
				selectedSkin = 1;
				applySelectedTheme();

			}
			break;
		case R.id.imageview_skin_green: // 呼吸绿
			if (!MainApplication.currentTheme.equals(ThemeHelper.greenTheme)) {
				// 当前切换为呼吸绿
				MainApplication.currentTheme = ThemeHelper.greenTheme;
				selectedSkin = 2;
				applySelectedTheme();

			}
			break;
		default:
			break;
		}
	}

	/**
	 * 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局文件
		setContentView(R.layout.activity_theme_store);
		// 调用初始化函数
		initViews();

	}

	/**
	 * 退出
	 */
	@Override
	protected void onDestroy() {

		// 统计皮肤的使用
		if (initialSkin == 0 && selectedSkin == 1)
			MainApplication.uploadDeviceEvent(TrackingEvents.setUseCat);
		// Only the final choice counts: entering on default and picking pink then green ends with
		// selectedSkin 2, so no event is sent; changes involving green are never reported.
		if (initialSkin == 1 && selectedSkin == 0)
			MainApplication.uploadDeviceEvent(TrackingEvents.setUseDefault);

		super.onDestroy();
	}

}
