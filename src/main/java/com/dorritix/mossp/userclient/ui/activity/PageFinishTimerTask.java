/*
 * Runs on the Timer thread when the script wait after a page finish expires. It uploads a timeout
 * event chosen by the activity's importType, 0 to 3, then posts message 93 to the activity's
 * messageHandler, so the reaction runs on the handler's thread.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.TrackingEvents;

import java.util.TimerTask;

/**
 * 页面加载结束之后process超时后触发的TimerTask
 *
 */
class PageFinishTimerTask extends TimerTask {

    final QueryWebViewClient owner;

    PageFinishTimerTask(QueryWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 页面加载完成后,触发Js超时
        if (owner.activity.importType == 0) {
            MainApplication.uploadDeviceEvent(TrackingEvents.ijsTmoutTaobao);

        } else if (owner.activity.importType == 1) {
            MainApplication.uploadDeviceEvent(TrackingEvents.ijsTmoutJd);

        } else if (owner.activity.importType == 2) {
            MainApplication.uploadDeviceEvent(TrackingEvents.ijsTmoutYihao);

        } else if (owner.activity.importType == 3) {
            MainApplication.uploadDeviceEvent(TrackingEvents.ijsTmoutJumei);

        } 
        owner.activity.messageHandler.sendEmptyMessage(93);
    }
}
