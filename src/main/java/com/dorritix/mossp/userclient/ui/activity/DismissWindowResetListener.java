/*
 * When a popup window is dismissed, writes a dimAmount and alpha of 1.0 into the window attributes
 * of the activity's parent and applies them, leaving that window fully opaque.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口关闭事件的监听器，恢复窗口的透明度
 * 
 */
class DismissWindowResetListener implements PopupWindow.OnDismissListener {
    
    final QueryExpressInfoActivity activity;

    DismissWindowResetListener(QueryExpressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getParent().getWindow().getAttributes();
        params.dimAmount = 1.0f;
        params.alpha = 1.0f;
        activity.getParent().getWindow().setAttributes(params);
    }

}
