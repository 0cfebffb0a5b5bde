package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.umeng.update.UmengUpdateAgent;

/**
 * 关于
 * 
 * 
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 界面控件
	 */
	private Button backButton = null;// 标题栏回退按钮
	private RelativeLayout returnLayout = null;// 标题栏返回按钮外部区域
	TextView versionMark = null;// 版本标识
	private TextView currentVersionText = null;// 当前版本文字说明
	private RelativeLayout versionInfoLayout = null;// 版本信息布局
	private RelativeLayout copyrightInfoLayout = null;// 版权信息布局
	private RelativeLayout disclaimerLayout = null;// 免责声明布局
	private RelativeLayout aboutUsLayout = null;// 关于我们布局
	RelativeLayout versionInfoAltLayout = null;//版本号信息界面
	private RelativeLayout partnerCommunityLayout = null;//合作伙伴社区
	
	/**
	 * 检查更新并显示当前版本
	 */
	public void checkUpdateAndShowVersion() {
		// 关闭自动弹出更新提示
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// 设置更新监听器
		UmengUpdateAgent.setUpdateListener(new AboutUpdateListener(this));

		// 异步检查更新
		UmengUpdateAgent.update(this);

		// The installed version name is shown at once, without waiting for the update check to
		// report.
		currentVersionText.setText("当前版本" + MainApplication.versionName);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		// 标题栏回退
		case R.id.layout_return:
		// The back button and the area around it share one case, so a tap on either closes the
		// screen.
		case R.id.btn_return:
			finish();
			break;
		// 版权信息布局
		case R.id.relativelayout_copyright_info:
			startActivity(new Intent(this, CopyrightInfoActivity.class));
			break;
		// 免责条款
		case R.id.relativelayout_disclaimer:

			Intent intent1 = new Intent(this, TermsOfServiceActivity.class);

			startActivity(intent1);
			break;
		// 关于我们
		case R.id.relativelayout_about_we:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		// 微博粉丝
		case R.id.relativelayout_partner_community:
			Uri uri = Uri
					.parse("http://weibo.example/community");
			// ACTION_VIEW with a web URI lets the system choose which installed app shows the
			// page.
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			break;

		}

	}

	/**
	 * Views are looked up before checkUpdateAndShowVersion and before the listeners are attached, because both
	 * use these fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
		backButton = (Button) findViewById(R.id.btn_return);
		versionMark = (TextView) findViewById(R.id.textview_version_mark);
		currentVersionText = (TextView) this
				.findViewById(R.id.textview_the_current_version);
		versionInfoLayout = (RelativeLayout) this
				.findViewById(R.id.relativelayout_version_info);
		copyrightInfoLayout = (RelativeLayout) this
				.findViewById(R.id.relativelayout_copyright_info);
		disclaimerLayout = (RelativeLayout) this
				.findViewById(R.id.relativelayout_disclaimer);
		aboutUsLayout = (RelativeLayout) this
				.findViewById(R.id.relativelayout_about_we);
		versionInfoAltLayout = (RelativeLayout) this
				.findViewById(R.id.relativelayout_versioninfo);
		partnerCommunityLayout = (RelativeLayout) this
				.findViewById(R.id.relativelayout_partner_community);

		// 检查更新并显示版本
		checkUpdateAndShowVersion();

		/**
		 * 挂接按钮监听器
		 */
		returnLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		versionInfoLayout.setOnClickListener(this);
		copyrightInfoLayout.setOnClickListener(this);
		disclaimerLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		partnerCommunityLayout.setOnClickListener(this);

	}

}
