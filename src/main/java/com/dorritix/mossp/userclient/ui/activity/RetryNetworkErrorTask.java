/*
 * Runnable that NewExpressTabHandler posts half a second after a network error. It shows the retry
 * hint through the handler's activity and passes true as the last argument.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.dorritix.mossp.userclient.R;

class RetryNetworkErrorTask implements Runnable {

    final NewExpressTabHandler handler;

    RetryNetworkErrorTask(NewExpressTabHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.newExpressTabActivity.showHint(R.string.text_networkerror_retry,
                R.string.text_networkerror_retry_new, true);
    }
}
