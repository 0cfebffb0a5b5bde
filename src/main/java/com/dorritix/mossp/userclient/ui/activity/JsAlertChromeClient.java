/*
 * Shows JavaScript alerts from the page as a non-cancelable dialog carrying the page's message.
 * Its ok button confirms the JsResult through JsAlertConfirmListener, and returning true tells the
 * WebView the alert is handled here.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * QueryExpressInfoActivity中的ChromeClient，提供Alert提示使用
 * 
 */
class JsAlertChromeClient extends WebChromeClient {
    
    final QueryExpressInfoActivity activity;

    JsAlertChromeClient(QueryExpressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle("提示：").setMessage(message)
                .setPositiveButton("ok", new JsAlertConfirmListener(this, result));
        
        b.setCancelable(false);
        b.create();
        b.show();
        return true;
    }

}
