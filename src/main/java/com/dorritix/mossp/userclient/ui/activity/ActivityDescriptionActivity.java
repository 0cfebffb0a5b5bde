/*
 * Shows the page named by the "lotteryDescURL" extra in a JavaScript-enabled WebView with zoom
 * turned off, and the return button's ActivityDescriptionCloseListener receives this activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.dorritix.mossp.userclient.R;

public class ActivityDescriptionActivity extends BaseActivity {
     private WebView webView              = null;
     private Button  returnButton         = null;
     private String  lotteryDescUrl       = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_activity);
        // getExtras() is dereferenced directly, so this activity must be started with extras; a
        // missing key leaves the URL null.
        lotteryDescUrl = this.getIntent().getExtras().getString("lotteryDescURL");
        webView = (WebView) this.findViewById(R.id.webview_activity_description);
        returnButton = (Button) this.findViewById(R.id.button_activity_description_return);
        //设置支持Javascript，加载URL
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);      //自适应屏幕
        webSettings.setSupportZoom(false);              //隐藏掉缩放控件
        webSettings.setBuiltInZoomControls(false);
        
        webView.loadUrl(lotteryDescUrl);
        returnButton.setOnClickListener(new ActivityDescriptionCloseListener(this));
        
            
    }
}
