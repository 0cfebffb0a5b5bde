/*
 * Closes the RecentActivityActivity it was built with by calling finish when the view is clicked.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

/**
 * 点击后关闭当前activity的监听器
 * 
 */
class FinishActivityClickListener implements View.OnClickListener {
    
    final RecentActivityActivity activity;

    FinishActivityClickListener(RecentActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
