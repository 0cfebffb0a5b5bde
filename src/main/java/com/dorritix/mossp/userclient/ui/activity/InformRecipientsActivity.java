/*
 * Lets the user tell a parcel's recipient about it by phone, SMS, QQ or WeChat, then goes on to
 * the courier evaluation page. The message texts and link come from BusinessService config values
 * with string-resource fallbacks, and their [expressid], [companyname] and [linkurl] placeholders
 * are filled from expressId and companyName, which onCreate copies from MainApplication after
 * initViews. Each channel button relabels the cancel button to the next-step text, and cancel or
 * back opens ExpressThankEvaluateActivity and closes this page. A broadcast with the share-skip
 * action makes the handler receive message 86, and QQ activity results go to the Tencent instance.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.tauth.Tencent;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.dorritix.mossp.userclient.wxapi.ShareHelper;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

/**
 * 通知收件人页面
 */
public class InformRecipientsActivity extends BaseActivity implements
        View.OnClickListener
{
    private Tencent mTencent;

    /**
     * 电话通知按钮
     */
    private LinearLayout phoneLayout = null;

    /**
     * 发送短信按钮
     */
    private LinearLayout messageLayout = null;

    /**
     * QQ通知按钮
     */
    private LinearLayout qqLayout = null;

    /**
     * 微信通知按钮
     */
    private LinearLayout wechatLayout = null;

    /**
     * 取消按钮
     */
    private Button cancelButton = null;

    /**
     * 用于分享功能的类
     */
    private ShareHelper shareHelper = null;

    /**
     * 包裹ID
     */
    private String expressId = null;

    /**
     * 公司名
     */
    private String companyName = null;

    /**
     * Gets message 86 from onReceiveBroadcast when the share-skip broadcast arrives, and is given
     * this activity as its target.
     */
    Handler handler = new InformRecipientsHandler(
            InformRecipientsActivity.this);

    /**
     * 初始化页面控件
     */
    private void initViews()
    {
        phoneLayout = (LinearLayout) this
                .findViewById(R.id.linearlayout_phone); // Layout电话通知
        messageLayout = (LinearLayout) this
                .findViewById(R.id.linearlayout_send_message); // Layout发送短信
        qqLayout = (LinearLayout) this
                .findViewById(R.id.linearlayout_qq_friend); // LayoutQQ通知
        wechatLayout = (LinearLayout) this
                .findViewById(R.id.linearlayout_wechat_friend); // Layout微信通知
        cancelButton = (Button) this
                .findViewById(R.id.button_informrecipients_cancel); // 取消按钮
        phoneLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Switches on the receiver and adds the share-skip action, which onReceiveBroadcast
        // matches by the same string, so both must change together.
        enableReceiver(true); // 允许广播
        addFilterAction("com.share_cipients_skip_broadcast"); // 接收分享跳转广播
        shareHelper = new ShareHelper(this); // 用于分享的类
        // shareToQQFriend and onActivityResult both use mTencent without a null check, so it must
        // be created here in onCreate.
        mTencent = Tencent.createInstance(ShareHelper.qqAppId,
                getApplicationContext()); // 初始化qq openapi
    }

    /**
     * 分享给QQ好友
     */
    private void shareToQQFriend()
    {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString(
                "title",
                BusinessService
                        .getConfigOrDefault(PreferenceKeys.notifySjrTitleKey,
                                getResources().getString(R.string.share_title))); // 标题
        // The QQ summary reuses the WeChat recipient text, and its link is built by the same
        // buildShareUrl as the target URL.
        params.putString("summary",
                this.buildRecipientsContent()); // 摘要
        params.putString("targetUrl", this.buildShareUrl()); // 内容地址
        params.putString(
                "imageUrl",
                "http://www.sharehost.example/webapp/img/qq_share_icon.png"); // 网络图片地址
        mTencent.shareToQQ(this, params, new ShareUiListener(this));
    }

    /**
     * 生成短信内容
     * 
     * @return 短信内容
     */
    private String buildSmsContent()
    {
        // The config value wins, and the string resource is used only as the fallback.
        String shareContent = BusinessService.getConfigOrDefault(
                PreferenceKeys.notifySjrContentKey, getResources().getString(
                        R.string.text_share_content));
        // String.replace changes every occurrence and throws NullPointerException for a null
        // replacement, so expressId and companyName must be set before this runs. For example,
        // "单号[expressid]" with expressId "123" becomes "单号123".
        shareContent = shareContent.replace("[expressid]", expressId)
                .replace("[linkurl]", buildShareUrl())
                .replace("[companyname]", companyName);
        return shareContent;
    }

    /**
     * 生成分享给收件人的内容
     * 
     * @return 分享内容
     */
    private String buildRecipientsContent()
    {
        String wxContent = BusinessService.getConfigOrDefault(
                PreferenceKeys.notifySjrContentWxKey, getResources().getString(
                        R.string.text_share_recipients_content));
        // Placeholders are filled in a different order from the SMS text, but none of the values
        // is itself a placeholder, so the result is the same.
        wxContent = wxContent.replace("[expressid]", expressId)
                .replace("[companyname]", companyName)
                .replace("[linkurl]", buildShareUrl());

        return wxContent;
    }

    /**
     * 生成分享链接地址
     * 
     * @return 分享链接地址
     */
    private String buildShareUrl()
    {
        String url = BusinessService.getConfigOrDefault(
                PreferenceKeys.notifySjrLinkUrlKey, getResources().getString(
                        R.string.share_recipients_url));
        // Only the company name is URL-encoded, because it goes into a link, while the ID is
        // inserted as it is. For example, "A B" becomes "A+B" in the URL.
        url = url.replace("[expressid]", expressId).replace("[companyname]",
                URLEncoder.encode(companyName));
        return url;
    }

    @Override
    public void onReceiveBroadcast(Context context, Intent intent)
    {
        // Only the share-skip action reaches the handler. super still runs for every action, so
        // the base class handling applies as well.
        if (intent.getAction().equals("com.share_cipients_skip_broadcast")) // 收到分享跳转广播
        {
            handler.sendEmptyMessage(86);
        }
        super.onReceiveBroadcast(context, intent);
    }

    // QQ分享
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result goes to the Tencent instance so QQ share callbacks reach ShareUiListener.
        // This relies on mTencent having been set in initViews.
        mTencent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // The evaluation page is started before this page finishes, so going back moves on to
        // rating instead of returning to the earlier screen.
        startActivity(new Intent(InformRecipientsActivity.this,
                ExpressThankEvaluateActivity.class)); // 跳转至评论界面
        InformRecipientsActivity.this.finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.linearlayout_phone: // 电话通知
                MobclickAgent.onEvent(this, UserClientActions.tzsjrCall);
                // Once any channel has been used, the cancel button reads as the next step. It
                // still opens the evaluation page.
                cancelButton.setText(getResources().getString(
                        R.string.text_next_step));
                // A bare "tel:" opens the dialer with no number filled in, so the user enters the
                // recipient's number.
                Uri uriTel = Uri.parse("tel:"); // 电话Uri
                Intent intentTel = new Intent(Intent.ACTION_DIAL, uriTel);
                startActivity(intentTel);
                break;
            case R.id.linearlayout_send_message: // 发送短信通知
                MobclickAgent.onEvent(this, UserClientActions.tzsjrSms);
                cancelButton.setText(getResources().getString(
                        R.string.text_next_step));
                // "smsto:" with no address opens the SMS app with the body filled in and the
                // recipient left for the user to pick.
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", this.buildSmsContent()); // 短信正文
                startActivity(intent);
                break;
            case R.id.linearlayout_qq_friend: // QQ好友分享
                MobclickAgent.onEvent(this, UserClientActions.tzsjrQq);
                cancelButton.setText(getResources().getString(
                        R.string.text_next_step));
                this.shareToQQFriend();
                break;
            case R.id.linearlayout_wechat_friend: // 微信好友分享
                MobclickAgent.onEvent(this, UserClientActions.tzsjrWeixin);
                cancelButton.setText(getResources().getString(
                        R.string.text_next_step));
                // WeChat sharing goes through ShareHelper with the package ID and company name,
                // rather than through the text builders above.
                shareHelper.shareToWeixin(0, 0, expressId, companyName, null);
                break;
            case R.id.button_informrecipients_cancel: // 取消按钮
                // Same path as back: open the evaluation page, then finish.
                startActivity(new Intent(InformRecipientsActivity.this,
                        ExpressThankEvaluateActivity.class)); // 跳转至评论界面
                InformRecipientsActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform_recipients);
        // initViews runs before expressId and companyName are set. Nothing in it reads them,
        // and clicks can only arrive after onCreate returns.
        this.initViews();
        // The package ID shown to the recipient is taken from MainApplication.paidExpressId.
        this.expressId = MainApplication.paidExpressId;
        // Requires MainApplication.dealBeingPaid to be set when this page opens, because its
        // company name is read without a null check.
        this.companyName = MainApplication.dealBeingPaid.getCompanyName();
    }
}
