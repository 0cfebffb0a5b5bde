/*
 * Shows the terms of service in a WebView, loading the address held in the text_terms_of_service
 * string with JavaScript on, overview mode on and zoom off; the return layout and button close the
 * screen.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

/**
 * @ClassName 服务条款Activity
 */
public class TermsOfServiceActivity extends BaseActivity implements
		View.OnClickListener {
	// 返回按钮
	private Button returnButton = null;
	// 返回layout
	private RelativeLayout returnLayout = null;
	// webView
	private WebView webView = null;
	/**
	 * 版本更新提示
	 */
	private TextView versionsHintText = null;

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.layout_return:// 返回按钮
		case R.id.btn_return:
			// Both return views end the screen the same way.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局资源
		setContentView(R.layout.activity_tos);
		// 返回layout
		returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
		// 返回按钮
		returnButton = (Button) findViewById(R.id.btn_return);
		// 版本更新提示
		versionsHintText = (TextView) findViewById(R.id.textview_versions_hint);
		// webView
		webView = (WebView) findViewById(R.id.webview_terms_of_service);
		// 设置支持
		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled before loadUrl so the page's scripts can run from the first load.
		webSettings.setJavaScriptEnabled(true);
		// 设置webView属性
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		// 加载webview
		webView.loadUrl(getResources().getString(R.string.text_terms_of_service));

		// 设置返回按钮点击响应
		returnLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		// The version hint also uses this listener, but its id reaches the default case, so
		// tapping it does nothing.
		versionsHintText.setOnClickListener(this);

	}

	/**
	 * 重载创建选项菜单方法
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Adds no items and returns the base class's result unchanged.
		return super.onCreateOptionsMenu(menu);
	}
}
