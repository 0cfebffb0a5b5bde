/*
 * Click listener that finishes the ActivityDescriptionActivity it was built with, which closes
 * that screen when the attached view is tapped.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

/**
 * 点击“关闭”按钮，关闭页面
 */
class ActivityDescriptionCloseListener implements View.OnClickListener {

    final ActivityDescriptionActivity activityDescriptionActivity;

    ActivityDescriptionCloseListener(ActivityDescriptionActivity activityDescriptionActivity) {
        this.activityDescriptionActivity = activityDescriptionActivity;
    }

    @Override
    public void onClick(View v) {
        activityDescriptionActivity.finish();
    }
}
