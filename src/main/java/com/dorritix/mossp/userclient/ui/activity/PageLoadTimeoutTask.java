/*
 * Posts message 93 to the activity's messageHandler when the page load timer fires, the same
 * message the finish timeout sends.
 */
package com.dorritix.mossp.userclient.ui.activity;

import java.util.TimerTask;

/**
 * 页面加载超时后的任务
 * 
 */
class PageLoadTimeoutTask extends TimerTask {
    
    final QueryWebViewClient owner;

    PageLoadTimeoutTask(QueryWebViewClient owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.activity.messageHandler.sendEmptyMessage(93);
    }

}
