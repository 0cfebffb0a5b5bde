/*
 * Timer task that, when it fires, posts message 96 to NewExpressTabActivity's handler. That is the
 * locate-failure case, so the work moves off the timer thread.
 */
package com.dorritix.mossp.userclient.ui.activity;

import java.util.TimerTask;

class MarkHintTimerTask extends TimerTask {
    final NewExpressTabActivity newExpressTabActivity;

    MarkHintTimerTask(NewExpressTabActivity newExpressTabActivity) {
        this.newExpressTabActivity = newExpressTabActivity;
    }

    @Override
    public void run() {
        newExpressTabActivity.messageHandler.sendEmptyMessage(96);
    }
}
