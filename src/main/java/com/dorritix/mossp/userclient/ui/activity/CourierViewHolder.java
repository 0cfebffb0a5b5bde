/*
 * Row cache for CourierListAdapter holding a courier row's four views and the list position last
 * bound to it, which CourierItemClickListener reads.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class CourierViewHolder {

    public TextView nameView;
    public TextView companyView;
    public TextView phoneView;
    public ImageView headView;
    public int position;

    final MyCourierActivity owner;

    public CourierViewHolder(MyCourierActivity owner) {
        this.owner = owner;
    }
}
