/*
 * Handler bound to a PoiSearchActivity whose switch has no cases, so every message goes straight
 * to Handler.handleMessage, which does nothing.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * PoiSearchActivity 的消息处理
 */
class PoiSearchHandler extends Handler {

    final PoiSearchActivity poiSearchActivity;

    PoiSearchHandler(PoiSearchActivity poiSearchActivity) {
        this.poiSearchActivity = poiSearchActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }

        super.handleMessage(msg);
    }
}
