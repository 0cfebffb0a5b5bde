/*
 * Receives the result of a Umeng update check and shows it on the About screen. When a newer
 * version exists, it labels that version and makes the version row clickable to start the update.
 * When none exists, it shows the installed version and makes the row unclickable. On a timeout it
 * shows a short toast.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.Toast;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AboutUpdateListener implements UmengUpdateListener
{
    final AboutActivity    activity;

    AboutUpdateListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo)
    {
        switch (updateStatus)
        {
            case 0: // has update
                activity.versionMark.setText("最新版本是" + updateInfo.version + ",点击更新");
                this.activity.versionInfoAltLayout.setClickable(true);
                this.activity.versionInfoAltLayout.setOnClickListener(new UpdateClickListener(this));
                break;
            case 1: // has no update
                activity.versionMark.setText("最新版本是" + MainApplication.versionName + ",无需更新");
                this.activity.versionInfoAltLayout.setClickable(false);
                break;
            case 3: // time out
                Toast.makeText(this.activity, "连接超时，请稍候重试!", Toast.LENGTH_SHORT).show();
                break;
            // Other status codes, such as 2, leave the label and the row as they were.
            default:
                break;
        }
    }
}
