/*
 * Routes taps in the message tab. Row 0 opens SystemMessageDetailActivity; any other row opens
 * MessageChatActivity for that conversation, passing its express number as transID and its
 * getCourierName value as courierUserID.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.data.ExpressDetail;

class MessageTabItemClickListener implements AdapterView.OnItemClickListener {
    final MessageTabActivity activity;

    MessageTabItemClickListener(MessageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 将当前指针指向选中的订单
        if (position != 0) {// 对于非第一行，弹出与快递员的聊天框
            // The row is looked up through the holder's stored position. The chosen ids are also
            // kept on the activity as selectedTransId and selectedCourierId.
            MessageListViewHolder viewTag= (MessageListViewHolder) view.getTag();
            activity.selectedTransId = ((ExpressDetail) (activity.messageAdapter.getItem(viewTag.position))).getExpressNo();
            activity.selectedCourierId = ((ExpressDetail) (activity.messageAdapter.getItem(viewTag.position))).getCourierName();
            Intent chatIntent = new Intent();
            chatIntent.putExtra("transID", activity.selectedTransId);
            chatIntent.putExtra("courierUserID", activity.selectedCourierId);
            chatIntent.setClass(activity, MessageChatActivity.class);
            activity.startActivity(chatIntent);
        } else {// 第一行，进入系统消息
            activity.startActivity(new Intent(activity, SystemMessageDetailActivity.class));
        }
    }
}
