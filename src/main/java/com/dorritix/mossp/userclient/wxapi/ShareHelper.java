/*
 * Builds share content and sends it to WeChat, Weibo or the SMS app. shareToWeixin registers the
 * WeChat API and picks one of three webpage messages. Each message takes its link, title and text
 * from BusinessService config, falls back to string resources, and goes to a chat or the timeline.
 * shareToWeibo(Activity) loads the stored Weibo token and either starts authorization, whose
 * result must be fed back through handleActivityResult, or posts text at once.
 * WeiboCallbackActivity later reads the weiboApi created here through getWeiboApi.
 */
package com.dorritix.mossp.userclient.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.a.i;
import com.sina.weibo.sdk.api.a.k;
import com.sina.weibo.sdk.api.a.q;
import com.sina.weibo.sdk.api.h;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.service.BusinessService;

import java.net.URLEncoder;

public class ShareHelper implements View.OnClickListener
{
    Context context = null;
    private Dialog dialog = null;
    private Dialog stareDialog;// 短信分享弹出框
    /**
     * Created anew on each shareToWeixin call. The private WeChat share methods send through it,
     * so they need that call to have run first.
     */
    private IWXAPI wxApi = null;
    private final String wxPackage = "com.tencent.mm";
    public static String wxAppId = "YOUR_WX_APP_ID";
    public static String qqAppId = "YOUR_QQ_APP_ID";
    private Tencent tencent;
    
    /**
     * Set only by shareToWeibo() and null until then. WeiboCallbackActivity checks for that null
     * through getWeiboApi.
     */
    private i weiboApi = null;
    
    private static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    private static String weiboRedirectUrl = "https://api.weibo.com/oauth2/default.html";
    private static String weiboScope = "";
    
    private com.sina.weibo.sdk.a.b_2 authInfo;
    /**
     * authInfo and ssoHandler exist only after shareToWeibo(Activity) finds accessToken.a() false.
     * Until then handleActivityResult skips ssoHandler.
     */
    private com.sina.weibo.sdk.a.a.a_2 ssoHandler;
    
    private EditText smsEditText = null;
    
    private Button affirmButton = null;
    private Button cancelButton = null;
    
    com.sina.weibo.sdk.a.a_2 accessToken;
    
    /**
     * Builds a transaction id by appending the current epoch milliseconds to str. For example, at
     * 1234 ms "webpage" gives "webpage1234", and a null str gives "1234" alone.
     */
    private String appendTimestamp( String str )
    {
        return str == null ? String.valueOf( System.currentTimeMillis() ) : str + System.currentTimeMillis();
    }
    
    public ShareHelper( Context context )
    {
        super();
        this.context = context;
    }
    
    private void shareExpressToWx( int shareType, String expressId, String compayName )
    {
        // The link template's [expressid] and [companyname] placeholders are filled next. The
        // company name is URL-encoded before it goes into the link.
        String shareLinkUrl = BusinessService.getConfigOrDefault( PreferenceKeys.notifySjrLinkUrlKey, context
            .getResources().getString( R.string.share_recipients_url ) );
        
        shareLinkUrl = shareLinkUrl.replace( "[expressid]", expressId ).replace( "[companyname]",
            URLEncoder.encode( compayName ) );
        
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareLinkUrl;
        WXMediaMessage msg = new WXMediaMessage( webpage );
        
        msg.title =
        		BusinessService.getConfigOrDefault( PreferenceKeys.notifySjrTitleKey,
        				context.getResources().getString( R.string.share_title ) );
        
        // The description template gets the express id and the filled link, in which the company
        // name already appears URL-encoded.
        msg.description =
        		BusinessService.getConfigOrDefault(PreferenceKeys.notifySjrContentWxKey,
        				context.getResources().getString( R.string.text_share_recipients_content )).replace("[expressid]", expressId)
        				.replace("[linkurl]", shareLinkUrl.replace("[companyname]", compayName));
        
        
        msg.setThumbImage( BitmapFactory.decodeResource( context.getResources(), R.drawable.img_share_iocn ) );
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp( "webpage" );
        req.message = msg;
        
        // 0 selects a chat with a friend. Any other value, not only 1, posts to the timeline.
        if ( shareType == 0 )
        {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        else
        {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        
        // 调用api接口发送数据到微信
        wxApi.sendReq( req );
    }
    
    /**
     * Same flow as shareExpressToWx, but the link, title and text come from the shareIdA keys and
     * no placeholders are filled.
     */
    private void shareAppToWx( int shareType )
    {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl =
        		BusinessService.getConfigOrDefault( PreferenceKeys.shareIdALinkUrlKey, context.getResources().getString( R.string.share_url ) );
        
        WXMediaMessage msg = new WXMediaMessage( webpage );
        
        msg.title = BusinessService.getConfigOrDefault( PreferenceKeys.shareIdATitleKey, context.getResources().getString( R.string.share_title ) );
        
        msg.description =
        		BusinessService.getConfigOrDefault( PreferenceKeys.shareIdAContentKey, context.getResources().getString( R.string.share_content ) );
        msg.setThumbImage( BitmapFactory.decodeResource( context.getResources(), R.drawable.img_share_iocn ) );
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp( "webpage" );
        req.message = msg;
        if ( shareType == 0 )
        {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        else
        {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        
        // 调用api接口发送数据到微信
        wxApi.sendReq( req );
    }
    
    /**
     * Same flow as shareAppToWx, but the link, title and text come from the lotteryShareIdA keys.
     * The fallbacks are the same string resources.
     */
    private void shareInviteToWx( int shareType, String inviteCode )
    {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl =
            BusinessService.getConfigOrDefault( PreferenceKeys.lotteryShareIdALinkUrlKey, context.getResources()
                .getString( R.string.share_url ) );
        
        WXMediaMessage msg = new WXMediaMessage( webpage );
        
        msg.title = BusinessService.getConfigOrDefault( PreferenceKeys.lotteryShareIdATitleKey, context.getResources().getString( R.string.share_title ) );
        
        msg.description =
        		BusinessService.getConfigOrDefault( PreferenceKeys.lotteryShareIdAContentKey, context.getResources().getString( R.string.share_content ) );
        msg.setThumbImage( BitmapFactory.decodeResource( context.getResources(), R.drawable.img_share_iocn ) );
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp( "webpage" );
        req.message = msg;
        if ( shareType == 0 )
        {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        else
        {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        
        // 调用api接口发送数据到微信
        wxApi.sendReq( req );
    }
    
    /**
     * 分享到微信
     * 
     * @param fz 1:分享到朋友圈;0:分享到微信好友圈
     * @param type 0 ：对收件人分享（快递信息）； 1 ：对收件人分享（APP）；对所有人分享（APP）;2:分享邀请码；
     */
    public void shareToWeixin( int fz, int type, String expressId, String compayName, String recommendContent )
    {
        // Created and registered on every call, before dispatch, because the private share methods
        // below send through wxApi.
        wxApi = WXAPIFactory.createWXAPI( context, wxAppId, true );
        // 注册app到微信
        wxApi.registerApp( wxAppId );
        
        // A type other than 0, 1 or 2 does nothing after registration.
        if ( type == 0 )
        {
            shareExpressToWx( fz, expressId, compayName );
        }
        else if ( type == 1 )
        {
            shareAppToWx( fz );
        } else if ( type == 2 )
        {
            shareInviteToWx( fz, recommendContent );
        }
    }
    
    /**
     * Reached from shareToWeibo(Activity) when accessToken.a() is true. It replaces weiboApi each
     * time, so getWeiboApi returns the latest one. The request it sends is stamped with the
     * current milliseconds and carries the text from buildWeiboText.
     */
    final void shareToWeibo()
    {
        // 创建微博分享接口实例
        weiboApi = q.a( context, weiboAppKey );
        
        // 注册到新浪微博
        weiboApi.a();
        
        // 初始化微博的分享消息
        h message = new h();
        message.a = buildWeiboText();
        // 发送请求消息到微博，唤起微博分享界面
        k request = new k();
        request.a = String.valueOf( System.currentTimeMillis() );
        request.b = message;
        weiboApi.a( request );
    }
    
    /**
     * Joins the shareIdA content and link with ">>". For example, content "Try it" and link "x"
     * give "Try it>>x".
     */
    private TextObject buildWeiboText()
    {
        TextObject textObject = new TextObject();
        textObject.g =
        		BusinessService.getConfigOrDefault( PreferenceKeys.shareIdAContentKey, context.getResources().getString( R.string.share_content ) )
                + ">>" + BusinessService.getConfigOrDefault( PreferenceKeys.shareIdALinkUrlKey, context.getResources().getString( R.string.share_url ) );
        return textObject;
    }
    
    public i getWeiboApi()
    {
        return weiboApi;
    }
    
    /**
     * Each result is passed on only to handlers that are set; ssoHandler exists only after
     * shareToWeibo(Activity) took the authorization path.
     */
    public void handleActivityResult( int requestCode, int resultCode, Intent data )
    {
        System.out.println( "AppShare onActivityResult" );
        if ( ssoHandler != null )
        {
            ssoHandler.a( requestCode, resultCode, data );
        }
        
        if ( tencent != null )
        {
            tencent.onActivityResult( requestCode, resultCode, data );
        }
    }
    
    /**
     * sinaAc must be non-null: it is logged here and handed to the authorization handler below.
     */
    public void shareToWeibo( Activity sinaAc )
    {
        accessToken = WeiboTokenStore.loadToken( context );
        
        System.out.println( "SinaShareInit activity:" + sinaAc.getClass().getName() );
        
        // When accessToken.a() is false, authorization objects are built on sinaAc and a
        // WeiboAuthCallback holding this helper is registered. Posting then waits for that flow,
        // whose activity result must reach handleActivityResult.
        if ( !accessToken.a() )
        {
            System.out.println( "SinaShareInit isSessionValid activity:" + sinaAc.getClass().getName() );
            
            authInfo = new com.sina.weibo.sdk.a.b_2( context, weiboAppKey, weiboRedirectUrl, weiboScope );
            ssoHandler = new com.sina.weibo.sdk.a.a.a_2( sinaAc, authInfo );
            ssoHandler.a( new WeiboAuthCallback( this ) );
        }
        else
        {
            System.out.println( "SinaShareInit else isSessionValid activity:" + sinaAc.getClass().getName() );
            shareToWeibo();
        }
    }
    
    @Override
    public void onClick( View v )
    {
        // Only the two buttons of the SMS dialog are handled, and both dismiss stareDialog first.
        switch ( v.getId() )
        {
            case R.id.button_stare_cancel:
                stareDialog.dismiss();
                break;
            case R.id.button_affirm_stare:
                stareDialog.dismiss();
                // 跳转短信界面
                Uri uri = Uri.parse( "smsto:" );
                Intent shortMessageIntent = new Intent( Intent.ACTION_SENDTO, uri );
                shortMessageIntent.putExtra( "sms_body", smsEditText.getText().toString() );
                context.startActivity( shortMessageIntent );
                break;
            default:
                break;
        }
    }
}
