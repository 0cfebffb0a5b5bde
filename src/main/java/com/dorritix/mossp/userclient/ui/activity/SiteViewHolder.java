/*
 * Row cache for SiteListAdapter holding an express-site row's six views, so findViewById runs only
 * when a row is first inflated.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SiteViewHolder {
    public ImageView companyIconView;
    public ImageView siteOrCourierIconView;
    public TextView nameOrAddressView;
    public TextView phoneNumView;
    public ImageView sendExpressView;
    public ImageView phoneIconView;

    final NewExpressTabActivity owner;

    SiteViewHolder(NewExpressTabActivity newExpressTabActivity) {
        this.owner = newExpressTabActivity;
    }
}
