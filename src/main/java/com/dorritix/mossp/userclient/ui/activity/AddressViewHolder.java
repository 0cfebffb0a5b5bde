/*
 * Holds one address row's text view and the list position that row currently shows, refreshed on
 * each bind.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.TextView;

public final class AddressViewHolder {
    public int position;
    public TextView addressText;

    final MyAddressActivity activity;

    public AddressViewHolder(MyAddressActivity activity) {
        this.activity = activity;
    }
}
