/*
 * Binds each entry of the chat activity's chatMessages list to a chat_message_item row, which
 * shows a centered system note, a courier bubble or the user's own bubble, each as text or voice.
 * Each row's position is stored as a view tag, so CourierVoicePlayClickListener and
 * MyVoicePlayClickListener can look the message up and hand it to the activity's voicePlayer.
 * Whether a voice row shows its play animation depends on the activity's playingVoiceIds map.
 * Timestamps come from getCompanyName, parsed as yyyy-MM-dd HH:mm:ss.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.ExpressQueryInfo;
import com.dorritix.mossp.userclient.util.DateUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ChatMessageAdapter extends BaseAdapter {
    final MessageChatActivity activity;
    private LayoutInflater inflater;

    public ChatMessageAdapter(MessageChatActivity activity, Context ctx) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        // Read from the activity's chatMessages on each call, so the adapter keeps no copy of its
        // own.
        return activity.chatMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.chatMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not message keys.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 获取到当前position 对应的ExpressMsgDetail
        ExpressQueryInfo expressMsgDetail = (ExpressQueryInfo) activity.chatMessages.get(position);
        System.out.println("MyListViewBase getView " + position + " " + convertView);
        ChatMessageViewHolder viewTag;

        // 构造viewTag与convertView
        if (convertView == null) {
            // A null convertView means there is no row to recycle. The findViewById lookups below
            // then run once per inflated row, and later binds reuse the cached holder.
            convertView = inflater.inflate(R.layout.chat_message_item, null);

            // 构造一个viewTag
            viewTag = new ChatMessageViewHolder(activity);

            viewTag.courierChatLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout_courier_chatmessage);
            viewTag.myChatLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_my_chatmessage);
            viewTag.courierPortrait = (ImageView) convertView.findViewById(R.id.imageview_courier_portrait);
            viewTag.dateTime = (TextView) convertView.findViewById(R.id.textview_datetime);
            viewTag.mySpeak = (TextView) convertView.findViewById(R.id.textview_my_speak);
            viewTag.courierSpeak = (TextView) convertView.findViewById(R.id.textview_courier_speak);
            viewTag.myPortrait = (ImageView) convertView.findViewById(R.id.imageview_my_portrait);
            viewTag.voiceMsgShow = (LinearLayout) convertView.findViewById(R.id.linearLayout_voice_msg_show);
            viewTag.voicePlay = (ImageView) convertView.findViewById(R.id.imageview_voice_play);
            viewTag.voiceDuration = (TextView) convertView.findViewById(R.id.textview_voiceDuration);
            viewTag.myVoiceMsgShow = (LinearLayout) convertView.findViewById(R.id.linearLayout_myvoice_msgshow);
            viewTag.myVoicePlay = (ImageView) convertView.findViewById(R.id.imageview_myvoice_play);
            viewTag.myVoiceDuration = (TextView) convertView.findViewById(R.id.textview_my_voiceDuration);
            viewTag.myVoiceMsg = (TextView) convertView.findViewById(R.id.textview_myvoice_msgshow);
            viewTag.courierVoiceMsg = (TextView) convertView.findViewById(R.id.textview_courier_voice_msgshow);
            viewTag.systemMsg = (TextView) convertView.findViewById(R.id.textview_indentsystemmsg);

            // 将ViewTag存储在View中
            convertView.setTag(viewTag);
        } else
            viewTag = (ChatMessageViewHolder) convertView.getTag();

        // The tag carries this row's position, which MyVoicePlayClickListener reads back. It is
        // set on every bind, because a recycled view would otherwise keep the position of the row
        // it showed earlier.
        viewTag.myVoiceMsgShow.setTag(position);

        // 设置组件的内容
        // 时间显示
        if (position > 0) {// ListView中的第一行一直会显示消息的发送时间
            // 如果大于前一条记录超过5分钟，显示时间
            ExpressQueryInfo preMsg = (ExpressQueryInfo) activity.chatMessages.get(position - 1);
            // The stored timestamp text must match this pattern. Anything else throws
            // ParseException and takes the fallback below.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date preDate = null;
            try {
                preDate = df.parse(preMsg.getCompanyName());
                System.out.println("getView predate" + preDate);
            } catch (ParseException e1) {
                // A timestamp that fails to parse is replaced by the current time. For example, a
                // bad previous timestamp with a past current one gives a negative gap, which hides
                // the time. A bad current timestamp after a past previous one usually gives a gap
                // over five minutes, which shows it.
                preDate = new Date();
            }
            Date curDate = null;
            try {
                curDate = df.parse(expressMsgDetail.getCompanyName());
                System.out.println("getView curdate" + curDate);
            } catch (ParseException e2) {
                curDate = new Date();
            }
            long diff = curDate.getTime() - preDate.getTime();
            // 5 * 60 * 1000 is five minutes in milliseconds, and the test is strict. Previous
            // 10:00:00 and current 10:05:00 give diff 300000, which hides the time; current
            // 10:05:01 gives 301000, which shows it.
            if (diff > 5 * 60 * 1000) {
                viewTag.dateTime.setVisibility(View.VISIBLE);
                viewTag.dateTime.setText(DateUtil.formatMessageTime(expressMsgDetail.getCompanyName()));
            } else {
                viewTag.dateTime.setVisibility(View.GONE);
            }
        } else {
            // 对于第一条记录，显示出时间
            viewTag.dateTime.setVisibility(View.VISIBLE);
            viewTag.dateTime.setText(DateUtil.formatMessageTime(expressMsgDetail.getCompanyName()));
        }

        if (expressMsgDetail.getState() == 0) {// 如果是发给我的
            System.out.println("expressMsgDetail.getFromSystem()" + expressMsgDetail.getFlag());
            if (expressMsgDetail.getFlag() == 1) {// 如果是系统消息
                // 隐藏顾客与快递员的对话的布局
                viewTag.myChatLayout.setVisibility(View.GONE);
                // Every branch sets the visibility of all three layouts, because a recycled row
                // may last have shown a different kind of message.
                viewTag.courierChatLayout.setVisibility(View.GONE);
                // 显示系统消息
                viewTag.systemMsg.setVisibility(View.VISIBLE);
                // System notes show the getCourierName text and use no bubble or portrait.
                viewTag.systemMsg.setText(expressMsgDetail.getCourierName());
            } else {// 如果不是系统消息，那就是发给我的消息
                // 隐藏顾客的聊天布局
                viewTag.myChatLayout.setVisibility(View.GONE);

                viewTag.courierChatLayout.setVisibility(View.VISIBLE);
                // 隐藏系统消息
                viewTag.systemMsg.setVisibility(View.GONE);

                // 如果是发送的文本消息
                if (TextUtils.isEmpty(expressMsgDetail.getCourierPhone())) {
                    // An empty getCourierPhone marks a text message. For a voice message, the
                    // click listeners build the voice file path from that value.
                    viewTag.courierSpeak.setVisibility(View.VISIBLE);
                    viewTag.voiceMsgShow.setVisibility(View.GONE);
                    viewTag.voiceDuration.setVisibility(View.GONE);
                    viewTag.courierSpeak.setText(expressMsgDetail.getCourierName());
                } else {// 如果发送的是语音消息
                    viewTag.courierSpeak.setVisibility(View.GONE);
                    viewTag.voiceMsgShow.setVisibility(View.VISIBLE);
                    viewTag.voiceDuration.setVisibility(View.VISIBLE);
                    // getPriority holds the voice length. It feeds buildIndent for the bubble's
                    // filler text and the seconds label; for example, 7 shows 7".
                    viewTag.courierVoiceMsg.setText(activity.buildIndent(expressMsgDetail.getPriority()));
                    viewTag.voiceDuration.setText(expressMsgDetail.getPriority() + "\"");

                    // A non-empty playingVoiceIds entry for this getExpressNo marks the message as
                    // playing. The row then shows the animation and disables the bubble so the
                    // message cannot be restarted.
                    if (TextUtils.isEmpty((CharSequence) activity.playingVoiceIds.get(expressMsgDetail.getExpressNo()))) {
                        viewTag.voicePlay.setBackgroundResource(R.drawable.play_courier_voice_3);
                        viewTag.voiceMsgShow.setEnabled(true);
                    } else {
                        System.out.println("进入播放中");
                        viewTag.voicePlay.setBackgroundResource(R.drawable.message_play_voice_animation);
                        // The activity keeps a single voiceAnimation reference, overwritten by
                        // whichever playing row was bound last. Calling stop before start makes
                        // start take effect even if the drawable was already running.
                        activity.voiceAnimation = (AnimationDrawable) viewTag.voicePlay.getBackground();
                        activity.voiceAnimation.stop();
                        activity.voiceAnimation.start();
                        viewTag.voiceMsgShow.setEnabled(false);
                    }
                    // 给voiceMsgShow设定位置信息
                    viewTag.voiceMsgShow.setTag(position);
                    // A new listener is attached on every bind. The position tag on the view, not
                    // the listener, decides which message plays.
                    viewTag.voiceMsgShow.setOnClickListener(new CourierVoicePlayClickListener(this));
                }
                // imageView_courier_portrait上显示对方用户的头像
                if (StoragePaths.fileExists(StoragePaths.getCourierPhotoPath(activity.courierUserId))) {
                    // 若图片已缓存
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // A sample size of 2 decodes at half width and half height, a quarter of the
                    // pixels.
                    option.inSampleSize = 2;
                    // The portrait is read from disk on every bind of a courier row. It always
                    // uses the cached file for activity.courierUserId, so all courier rows show
                    // the same picture.
                    Bitmap photoBitmap = BitmapFactory.decodeFile(
                            StoragePaths.getCourierPhotoPath(activity.courierUserId), option);
                    viewTag.courierPortrait.setImageBitmap(photoBitmap);
                } else {// 若图片未缓存
                    // Used when no cached portrait file exists.
                    viewTag.courierPortrait.setImageResource(R.drawable.img_courier_portrait);
                }
            }

        } else {// 如果是我发出的消息

            // 隐藏快递员的聊天布局
            viewTag.courierChatLayout.setVisibility(View.GONE);
            // 隐藏系统消息
            viewTag.systemMsg.setVisibility(View.GONE);

            // Own rows skip the flag check, so they never become system notes.
            viewTag.myChatLayout.setVisibility(View.VISIBLE);

            // 如果是发送文本消息
            if (TextUtils.isEmpty(expressMsgDetail.getCourierPhone())) {// 如果发出去的是文本
                viewTag.mySpeak.setVisibility(View.VISIBLE);
                viewTag.myVoiceMsgShow.setVisibility(View.GONE);
                viewTag.myVoiceDuration.setVisibility(View.GONE);
                viewTag.mySpeak.setText(expressMsgDetail.getCourierName());
            } else {// 如果发送的是语音消息
                viewTag.myVoiceMsgShow.setVisibility(View.VISIBLE);
                viewTag.myVoiceDuration.setVisibility(View.VISIBLE);
                viewTag.mySpeak.setVisibility(View.GONE);
                // Same mapping as on the courier side: getPriority drives both the filler text and
                // the seconds label.
                viewTag.myVoiceMsg.setText(activity.buildIndent(expressMsgDetail.getPriority()));
                viewTag.myVoiceDuration.setText(expressMsgDetail.getPriority() + "\"");

                if (TextUtils.isEmpty((CharSequence) activity.playingVoiceIds.get(expressMsgDetail.getExpressNo()))) {
                    viewTag.myVoicePlay.setBackgroundResource(R.drawable.play_my_voice_3);
                    viewTag.myVoiceMsgShow.setEnabled(true);
                } else {
                    System.out.println("进入播放中");
                    viewTag.myVoicePlay.setBackgroundResource(R.drawable.mymessage_play_voice_animation);
                    // Again overwrites the activity's single voiceAnimation reference.
                    activity.voiceAnimation = (AnimationDrawable) viewTag.myVoicePlay.getBackground();
                    activity.voiceAnimation.stop();
                    activity.voiceAnimation.start();
                    viewTag.myVoiceMsgShow.setEnabled(false);
                }
                viewTag.myVoiceMsgShow.setTag(position);
                // Attached anew on each bind; the tag set on the line above picks the message.
                viewTag.myVoiceMsgShow.setOnClickListener(new MyVoicePlayClickListener(this));
            }
        }
        return convertView;
    }

}
