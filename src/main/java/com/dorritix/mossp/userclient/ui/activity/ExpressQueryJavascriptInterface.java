/*
 * Bridge registered by the activity as didawebapp for page JavaScript. Scripts read the waybill
 * number, and report no result, result shown or page shown by posting handler messages 91, 92 and
 * 97. This moves the work from the bridge's non-UI thread onto the activity's handler.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.webkit.JavascriptInterface;

/**
 * WebView中JavaScript回调本地方法的接口，方法名由页面js按名调用。
 */
class ExpressQueryJavascriptInterface {
    final ExpressQueryActivity activity;

    ExpressQueryJavascriptInterface(ExpressQueryActivity act) {
        activity = act;
    }

    /**
     * 获取当前查询的单号
     * 
     * @return 当前查询的单号
     */
    @JavascriptInterface
    public String getQueryOrderID() {
        return activity.queryId;
    }

    /**
     * js检测到查询无结果时调用此回调
     */
    @JavascriptInterface
    public void onExpressQueryNoResult() {
        System.out.println("onExpressQueryNoResult");
        activity.handler.sendEmptyMessage(91);
    }

    /**
     * js检测到查询结果页面展现时调用此回调
     */
    @JavascriptInterface
    public void onExpressQueryResultShow() {
        System.out.println("onExpressQueryResultShow");
        activity.handler.sendEmptyMessage(92);
    }

    /**
     * js通知展现页面时调用此回调
     */
    @JavascriptInterface
    public void onShowPage() {
        activity.handler.sendEmptyMessage(97);
    }
};
