/*
 * Caches the views of one chat_message_item row, so ChatMessageAdapter looks them up once per
 * inflated row. It groups a system-message text, a courier bubble and the user's own bubble, each
 * with text and voice variants.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 定义一个类，用户存储布局上的组件对象，同时采用这种方式来组织代码
public final class ChatMessageViewHolder {

    // 用户的头像
    public ImageView courierPortrait;
    // 消息的时间
    public TextView dateTime;
    // 我说的话
    public TextView mySpeak;
    // 对方说的话
    public TextView courierSpeak;

    // 用户的头像
    public ImageView myPortrait;

    // 对方说的语音
    public LinearLayout voiceMsgShow;
    // 对方语音的播放按钮
    public ImageView voicePlay;
    // 对方语音的时长显示
    public TextView voiceDuration;

    // 我的语音消息
    public LinearLayout myVoiceMsgShow;
    // 我的语音消息的播放按钮
    public ImageView myVoicePlay;
    // 我的语音的时长显示
    public TextView myVoiceDuration;
    // 语音消息的显示形式，语音时长后的隔片音符
    public TextView myVoiceMsg;
    // 语音消息的显示形式，语音时长后的隔片音符
    public TextView courierVoiceMsg;

    // 系统消息
    public TextView systemMsg;

    // 我说的话与对方说的话的布局
    public LinearLayout courierChatLayout;
    /**
     * ChatMessageAdapter makes exactly one of this, courierChatLayout and systemMsg visible on
     * each bind.
     */
    public RelativeLayout myChatLayout;

    final MessageChatActivity activity;

    public ChatMessageViewHolder(MessageChatActivity activity) {
        this.activity = activity;
    }
}
