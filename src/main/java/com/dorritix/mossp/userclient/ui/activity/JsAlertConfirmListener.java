/*
 * Confirms the JsResult given at construction when its dialog button is pressed, which releases
 * the page script waiting on the alert.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * JS弹出提示框的按钮监听器
 * 
 */
class JsAlertConfirmListener implements DialogInterface.OnClickListener {

    final JsAlertChromeClient owner;

    private final JsResult jsResult;

    JsAlertConfirmListener(JsAlertChromeClient owner, JsResult result) {
        this.owner = owner;
        this.jsResult = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        jsResult.confirm();
    }

}
