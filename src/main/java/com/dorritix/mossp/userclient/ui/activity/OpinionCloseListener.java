/*
 * Click handler that finishes the OpinionFeedbackActivity it was given, which closes the feedback
 * screen.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;

/**
 * 点击关闭按钮，关闭页面
 */
class OpinionCloseListener implements View.OnClickListener {

    final OpinionFeedbackActivity opinionFeedbackActivity;

    OpinionCloseListener(OpinionFeedbackActivity opinionFeedbackActivity) {
        this.opinionFeedbackActivity = opinionFeedbackActivity;
    }

    @Override
    public void onClick(View v) {
        opinionFeedbackActivity.finish();
    }

}
