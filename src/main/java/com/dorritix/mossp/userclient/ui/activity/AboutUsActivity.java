/*
 * About-us screen whose back controls close it and whose channel image shows
 * MainApplication.channelId in a long toast on a quick second tap. onCreate inflates the layout,
 * finds the three views and registers this activity as their click listener; onClick then sorts
 * taps by view ID.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;

/**
 * 关于我们界面Activity
 *
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton = null;
    private RelativeLayout returnLayout = null;
    private ImageView channelIdImage = null;
    /**
     * Time in ms of the tap that opened the current two-second window; starting at 0 means the
     * first tap only records a time.
     */
    private long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_return:
            case R.id.btn_return:
                finish();
                break;
            // A tap within 2000 ms of the recorded tap shows channelId and leaves the recorded
            // time unchanged. With taps at 10000, 11500 and 12500 ms, the second shows the toast
            // and the third records a new time.
            case R.id.imageview_channelID:
                // 两秒内连续点击时显示
                if (System.currentTimeMillis() - lastClickTime > 2000) {
                    lastClickTime = System.currentTimeMillis();
                } else {
                    // Prefixing an empty string turns channelId into text whatever its type, and a
                    // null value shows as "null".
                    Toast.makeText(AboutUsActivity.this, "" + MainApplication.channelId, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);


        returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
        backButton = (Button) findViewById(R.id.btn_return);
        channelIdImage = (ImageView) findViewById(R.id.imageview_channelID);

        returnLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        channelIdImage.setOnClickListener(this);
    }
}
