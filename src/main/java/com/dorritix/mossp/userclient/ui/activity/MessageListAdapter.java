package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.ExpressDetail;
import com.dorritix.mossp.userclient.data.SystemMessage;
import com.dorritix.mossp.userclient.util.DateUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;

import app.deal.ice.MsgType;

/**
 * Row 0 is always the system entry, either a SystemMessage or null, and every later row is an
 * ExpressDetail. Both kinds share one layout, so each branch sets the views that a recycled row
 * may carry.
 */
class MessageListAdapter extends BaseAdapter {
    final MessageTabActivity activity;
    private LayoutInflater inflater;

    public MessageListAdapter(MessageTabActivity activity, Context ctx) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return activity.messageList.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.messageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change when rows are removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        System.out.println("MyListViewBase getView " + position + " " + convertView);
        MessageListViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.message_item, null);

            // 构造一个viewTag
            viewHolder = new MessageListViewHolder(activity);

            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_message_item);
            viewHolder.headImage = (ImageView) convertView.findViewById(R.id.imageview_courier_headseem);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.textview_sendtime);
            viewHolder.lastMessage = (TextView) convertView.findViewById(R.id.Textview_finallymessage);
            viewHolder.newMsgCount = (TextView) convertView.findViewById(R.id.textview_newmsgcount);
            viewHolder.msgTime = (TextView) convertView.findViewById(R.id.textview_msgtime);

            // 将ViewTag存储在View中
            convertView.setTag(viewHolder);
        } else
            viewHolder = (MessageListViewHolder) convertView.getTag();

        // Refreshed on every bind. MessageTabItemClickListener reads this field instead of the
        // click position.
        viewHolder.position = position;

        // 如果是第一行，则是系统消息
        if (position == 0) {// 第一行显示系统消息
            // 获取到当前position对应的systemMsg
            SystemMessage systemMsg = (SystemMessage) activity.messageList.get(position);
            viewHolder.headImage.setImageResource(R.drawable.img_systemmsg_icon);
            viewHolder.titleText.setText(R.string.text_systemmsg);

            // A null system entry shows "[无]" with no badge and no time.
            if (systemMsg == null) {
                viewHolder.newMsgCount.setVisibility(View.GONE);
                viewHolder.lastMessage.setText("[无]");
                viewHolder.msgTime.setText("");
            } else {
                // 获取系统消息的最新消息，作为lastMessage显示

                System.out.println("systemMsg.getIsUnreadSystemMessage()" + systemMsg.getUnread());
                // 如果没有未读消息
                if (systemMsg.getUnread().equals(SystemMessage.NO)) {
                    // The badge is hidden only when getUnread equals SystemMessage.NO.
                    viewHolder.newMsgCount.setVisibility(View.GONE);
                } else {// 如果有未读消息
                    viewHolder.newMsgCount.setVisibility(View.VISIBLE);
                    // 将图片设置成未读消息图片
                    if (activity.unreadSystemMsgCount > 9) {
                        // Above 9 the count becomes a plain dot, so the badge never needs two
                        // digits: 10 shows a dot and 9 shows "9". This row counts
                        // activity.unreadSystemMsgCount, not a per-message value.
                        viewHolder.newMsgCount.setText("");
                        viewHolder.newMsgCount.setBackgroundResource(R.drawable.unread_dot);
                    } else {
                        viewHolder.newMsgCount.setBackgroundResource(R.drawable.unread_count_bg);
                        // 未读消息的总数
                        viewHolder.newMsgCount.setText(activity.unreadSystemMsgCount + "");
                    }
                }

                // 只显示系统消息中最新的最新消息
                if (MsgType.MsgTypeText.toString().equals(systemMsg.getMsgType())) {
                    // Text messages show their content, and link messages show a fixed grey label.
                    viewHolder.lastMessage.setText(systemMsg.getMsgContent());
                } else if (MsgType.MsgTypeLink.toString().equals(systemMsg.getMsgType())) {
                    viewHolder.lastMessage.setText("[链接]");
                    viewHolder.lastMessage.setTextColor(0xff9e9e9e);
                }
                // The time comes from getMsgTime, formatted by DateUtil.formatMessageTime.
                viewHolder.msgTime.setText(DateUtil.formatMessageTime(systemMsg.getMsgTime()));
            }
        } else {// 从第二行的每一行代表一条快递员消息
            // 获取到当前position对应的ExpressDetail
            ExpressDetail expressMsg = (ExpressDetail) activity.messageList.get(position);

            // 设置各个空间的内容
            // 快递员的头像（先设置一张默认的图片）
            if (StoragePaths.fileExists(StoragePaths.getCourierPhotoPath(expressMsg.getCourierName()))) {
                // 图片已缓存，那么设置成快递员的头像
                BitmapFactory.Options option = new BitmapFactory.Options();
                // A sample size of 2 halves each side of the cached photo before decoding.
                option.inSampleSize = 2;
                Bitmap photoBitmap = BitmapFactory.decodeFile(
                        StoragePaths.getCourierPhotoPath(expressMsg.getCourierName()), option);
                viewHolder.headImage.setImageBitmap(photoBitmap);
            } else {// 图片没有缓存，则设置成默认的头像
                viewHolder.headImage.setImageResource(R.drawable.img_courier_head_portrait);
            }

            // 显示快递编号
            if (TextUtils.isEmpty(expressMsg.getFee())) {
                // An empty getFee appends getState and 件; for example, "A" with state 3 shows "A
                // 3件".
                viewHolder.titleText.setText(expressMsg.getCourierPhone() + " " + expressMsg.getPackageNum() + "件");
            } else {
                viewHolder.titleText.setText(expressMsg.getCourierPhone());
            }

            // 显示最后一条消息
            // 如果是语音消息
            if ("".equals(expressMsg.getCompanyName())) {
                // Only an empty getCompanyName means a voice message. A null value takes the text
                // branch.
                viewHolder.lastMessage.setText("[语音]");
                viewHolder.lastMessage.setTextColor(0xff9e9e9e);
            } else {// 如果是文本消息
                viewHolder.lastMessage.setText(expressMsg.getCompanyName());
            }

            // 如果未读消息数量大于0，显示未读消息
            if (expressMsg.getUnreadCount() > 0) {// 有未读消息
                viewHolder.newMsgCount.setVisibility(View.VISIBLE);
                // Same rule as the system row: 10 or more shows a dot, and 1 to 9 shows the digit.
                if (expressMsg.getUnreadCount() > 9) {
                    viewHolder.newMsgCount.setText("");
                    viewHolder.newMsgCount.setBackgroundResource(R.drawable.unread_dot);
                } else {
                    viewHolder.newMsgCount.setBackgroundResource(R.drawable.unread_count_bg);
                    viewHolder.newMsgCount.setText(expressMsg.getUnreadCount() + "");
                }
            } else
                // 没有未读消息或者不显示未读消息
                viewHolder.newMsgCount.setVisibility(View.GONE);

            // 最后一条消息发送的时间
            System.out.println("expressMsg.pushTime=" + expressMsg.getExpressId());
            // The time is set only when getExpressId is not null.
            if (expressMsg.getExpressId() != null) {
                viewHolder.msgTime.setText(DateUtil.formatMessageTime(expressMsg.getExpressId()));
            }
        }

        return convertView;
    }
}
