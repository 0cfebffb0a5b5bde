/*
 * Adapts MyAddressActivity's addresses list to address_item rows that show only the pickup address
 * text. Count and items are read from the activity's list on each call, so the adapter keeps no
 * copy. Each row's holder records the position it currently shows, for AddressItemClickListener to
 * use.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.PickupAddress;

class AddressListAdapter extends BaseAdapter {
    final MyAddressActivity activity;
    private LayoutInflater inflater;

    public AddressListAdapter(MyAddressActivity activity, Context ctx) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return activity.addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they shift when an earlier address is removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 获取到当前position 对应的这一行的地址
        PickupAddress addressBean = (PickupAddress) activity.addresses.get(position);
        AddressViewHolder viewTag;

        // 构造viewTag与convertView
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.address_item, null);

            // 构造一个viewTag
            viewTag = new AddressViewHolder(activity);

            viewTag.addressText = (TextView) convertView.findViewById(R.id.textView_address);

            // 将ViewTag存储在View中
            convertView.setTag(viewTag);
        } else
            viewTag = (AddressViewHolder) convertView.getTag();

        // Set on every bind, because a recycled view's holder still carries the position of the
        // row it showed before.
        viewTag.position = position;

        viewTag.addressText.setText(addressBean.getPickupAddr());

        return convertView;
    }
}
