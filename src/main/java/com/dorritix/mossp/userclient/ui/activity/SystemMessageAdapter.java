/*
 * Feeds the activity's messages list into a list view, one row per SystemMessage. Rows reuse their
 * views through a SystemMessageViewHolder kept in the view tag. Each row shows the formatted time
 * plus either plain text or an HTML page in a WebView. The HTML is read from index.html in the
 * message's storage folder and loaded with that folder as its base URL.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.SystemMessage;
import com.dorritix.mossp.userclient.util.DateUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;

import java.io.File;
import java.io.FileInputStream;

import app.deal.ice.MsgType;

/**
 * 自定义系统消息适配器
 * 
 */
class SystemMessageAdapter extends BaseAdapter {
	final SystemMessageDetailActivity activity;

	/* package */SystemMessageAdapter(SystemMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SystemMessageViewHolder holder;
		SystemMessage systemMessage = (SystemMessage) activity.messages.get(position);
		// A new row is inflated and its child views looked up once; a recycled row takes the
		// holder from its tag and skips findViewById.
		if (convertView == null) {
			holder = new SystemMessageViewHolder();
			// 加载列表项布局
			convertView = activity.getLayoutInflater().inflate(R.layout.listview_item_systemmessagedetail, null);
			// 消息时间
			holder.timeText = (TextView) convertView.findViewById(R.id.textView_msgTime_systemMessage);
			// 消息文本布局
			holder.textLayout = convertView.findViewById(R.id.layout_text_systemMessage);
			// 消息文本内容
			holder.contentText = (TextView) convertView.findViewById(R.id.textView_msgContent_systemMessage);
			// WebView容器
			holder.webView = (WebView) convertView.findViewById(R.id.webView_systemMessage);
			convertView.setTag(holder);
		} else {
			holder = (SystemMessageViewHolder) convertView.getTag();
		}
		// 1、消息时间
		holder.timeText.setText(DateUtil.formatMessageTime(systemMessage.getMsgTime()));
		// 2、根据消息类型显示不同的消息格式
		if (MsgType.MsgTypeText.toString().equals(systemMessage.getMsgType().toString())) {// 文本消息
			// Both visibilities are set on every call because a recycled row may last have shown
			// the other type.
			holder.textLayout.setVisibility(View.VISIBLE);
			holder.webView.setVisibility(View.GONE);
			holder.contentText.setText(systemMessage.getMsgContent());
		} else{// H5消息
			holder.textLayout.setVisibility(View.GONE);
			holder.webView.setVisibility(View.VISIBLE);
			
			holder.webView.setHorizontalScrollBarEnabled(false);  
			holder.webView.setHorizontalScrollbarOverlay(false);  
			holder.webView.setVerticalScrollBarEnabled(false);  
			holder.webView.setVerticalScrollbarOverlay(false);  
			holder.webView.setScrollbarFadingEnabled(false);
			
			WebSettings webSetting = holder.webView.getSettings(); 
			// msgContent is first loaded as a URL, then loadDataWithBaseURL below loads the local
			// file into the same WebView.
			holder.webView.loadUrl(systemMessage.getMsgContent());  
			webSetting.setLoadWithOverviewMode(true); 
			webSetting.setSupportZoom(false); 
			webSetting.setBuiltInZoomControls(false); 
			
			String msgBasePath = StoragePaths.getSystemMsgPagePath(
					systemMessage.getMsgId());
			File htmlFile = new File(msgBasePath+"/"+"index.html");
			// The buffer is sized from the file length; a missing file reports length 0, which
			// gives an empty buffer and an empty page.
			byte[] buffer = new byte[Long.valueOf(htmlFile.length()).intValue()];
			// Read errors are caught and ignored, so the page is built from whatever the buffer
			// holds.
			try {
				//读取本地H5页面
				FileInputStream in = new FileInputStream(htmlFile);
				in.read(buffer);
				in.close();
			} catch (Exception e) {}
			
			String htmlString = new String(buffer);
			holder.webView.loadDataWithBaseURL("file://"+msgBasePath+"/", htmlString, "text/html", "utf-8", "");
		}	
		return convertView;
	}
}
