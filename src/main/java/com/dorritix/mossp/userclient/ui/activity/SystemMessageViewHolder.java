package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 系统消息显示控件存储器
 * 
 */
public class SystemMessageViewHolder {
	// 消息时间
	public TextView timeText;
	// 消息文本布局（可见不可见用此布局进行切换）
	public View textLayout;
	// 消息文本内容
	public TextView contentText;
	// 消息H5页面内容
	public WebView webView;

}
