/*
 * Caches one conversation row's views in the message tab list, plus the list position that row
 * shows.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 定义一个类，用户存储布局上的组件对象，同时采用这种方式来组织代码
public final class MessageListViewHolder {

    /**
     * Read by MessageTabItemClickListener to fetch the row's ExpressDetail from messageAdapter.
     */
    public int position;
    // 整行消息所在的布局容器
    public RelativeLayout itemLayout;

    // 快递员头像
    public ImageView headImage;
    // 快递编号
    public TextView titleText;
    // 最后一条消息
    public TextView lastMessage;
    // 未读消息数量
    public TextView newMsgCount;
    // 最后一条消息发送的时间
    public TextView msgTime;

    final MessageTabActivity activity;

    public MessageListViewHolder(MessageTabActivity activity) {
        this.activity = activity;
    }
}
