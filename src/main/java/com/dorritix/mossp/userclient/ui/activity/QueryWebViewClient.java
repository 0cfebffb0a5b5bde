/*
 * Drives the activity's web page import. onPageStarted posts message 2 and arms pageLoadTimer;
 * onPageFinished cancels it, injects each script whose urlKeyword appears in the URL and arms
 * pollTimer; onReceivedError posts message 7 and sets skipNextPageStart, so the next start
 * callback is ignored. The timers and the flag live on QueryExpressInfoActivity and are shared
 * with it.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.deal.ice.Entry;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;

/**
 * Injects scripts when a page finishes and runs two timers: pageLoadTimer bounds the page load and
 * pollTimer bounds script completion, both using loadTimeoutSeconds.
 */
final class QueryWebViewClient extends WebViewClient {

    final QueryExpressInfoActivity activity;

    QueryWebViewClient(QueryExpressInfoActivity queryexpressinfoactivity) {
        activity = queryexpressinfoactivity;
    }

    public void onPageFinished(WebView webview, String s) {
        System.out.println("onPageFinished url=" + s);
        super.onPageFinished(webview, s);
        if (activity.pageLoadTimer != null) {
            activity.pageLoadTimer.cancel();
        }

        // Every rule whose keyword is a substring of the URL is injected, in list order, so one
        // URL can receive several scripts; with an empty rule list nothing is injected, but
        // pollTimer is still armed.
        int i = 0;
        do {
            if (i >= activity.importScriptRules.size()) {
                break;
            }
            if (s.contains(activity.importScriptRules.get(i).urlKeyword)) {
                webview.loadUrl("javascript:" + activity.importScriptRules.get(i).script);
                System.out.println("js加载完毕");
            }
            i++;
        } while (true);
        if (activity.pollTimer != null) {
            activity.pollTimer.cancel();
            activity.pollTimer = null;
        }
        // A new pollTimer replaces any pending one, so only the latest page finish leads to
        // PageFinishTimerTask. With loadTimeoutSeconds 30 it fires after 30000 ms.
        activity.pollTimer = new Timer();
        activity.pollTimer.schedule(new PageFinishTimerTask(this), activity.loadTimeoutSeconds * 1000);
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        // After an error the flag swallows one onPageStarted, with no message 2 and no new
        // pageLoadTimer, and is reset so later starts behave normally.
        if (activity.skipNextPageStart) {
            activity.skipNextPageStart = false;
            return;
        } else {
            activity.messageHandler.sendEmptyMessage(2);
            System.out.println("onPageStarted url=" + s);
            super.onPageStarted(webview, s, bitmap);
            if (activity.pageLoadTimer != null) {
                activity.pageLoadTimer.cancel();
                activity.pageLoadTimer = null;
            }
            activity.pageLoadTimer = new Timer();
            activity.pageLoadTimer.schedule(new PageLoadTimeoutTask(this), activity.loadTimeoutSeconds * 1000);
            return;
        }
    }

    public void onReceivedError(WebView webview, int i, String s, String s1) {
        URL url;
        // Errors for URLs that fail to parse or use a scheme other than http or https are ignored
        // entirely, so they neither stop the load timer nor post message 7.
        try {
            url = new URL(s1);
        } catch (MalformedURLException e) {
            return;
        }
        if (!url.getProtocol().equalsIgnoreCase("http") && !url.getProtocol().equalsIgnoreCase("https")) {
            return;
        }
        super.onReceivedError(webview, i, s, s1);
        activity.skipNextPageStart = true;
        System.out.println((new StringBuilder(String.valueOf("\u52A0\u8F7D\u9875\u9762\u51FA\u9519"))).toString());
        if (activity.pageLoadTimer != null) {
            activity.pageLoadTimer.cancel();
            activity.pageLoadTimer = null;
        }
        activity.messageHandler.sendEmptyMessage(7);
    }

}
