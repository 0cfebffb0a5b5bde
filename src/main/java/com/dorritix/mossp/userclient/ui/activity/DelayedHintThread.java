/*
 * Background thread that waits half a second and then posts message 105 to NewExpressTabActivity's
 * handler, which shows the pickup address; an interrupt during the wait skips the message.
 */
package com.dorritix.mossp.userclient.ui.activity;

class DelayedHintThread extends Thread {

    final NewExpressTabActivity newExpressTabActivity;

    DelayedHintThread(NewExpressTabActivity newExpressTabActivity) {
        this.newExpressTabActivity = newExpressTabActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            newExpressTabActivity.messageHandler.sendEmptyMessage(105);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
