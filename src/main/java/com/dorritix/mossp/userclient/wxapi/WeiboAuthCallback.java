/*
 * Receives the outcome of a Weibo authorization. On completion it fills an a_2 from the bundle's
 * uid, access_token and optional expires_in. When token.a() then returns true, the token is kept
 * on shareHelper, saved through WeiboTokenStore, and shareHelper.shareToWeibo() is called;
 * otherwise a long failure toast is shown. Cancelling shows a long cancel toast.
 */
package com.dorritix.mossp.userclient.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.a.WeiboAuthListener;
import com.sina.weibo.sdk.a.a_2;
import com.dorritix.mossp.userclient.R;

/**
 * 微博授权回调：授权成功时保存Token并发送分享，取消时提示
 */
class WeiboAuthCallback implements WeiboAuthListener
{
    final ShareHelper shareHelper;
    
    WeiboAuthCallback( ShareHelper shareHelper )
    {
        this.shareHelper = shareHelper;
    }
    
    /**
     * values holds uid, access_token and expires_in (seconds from now) of the authorization.
     */
    @Override
    public void onComplete( Bundle values )
    {
        a_2 token = new a_2();
        token.a( values.getString( "uid" ) );
        token.b( values.getString( "access_token" ) );
        String expiresIn = values.getString( "expires_in" );
        if ( expiresIn != null && expiresIn.length() > 0 )
        {
            // Seconds times 1000 plus the current time in ms gives an absolute time, e.g. 3600
            // becomes now + 3,600,000. A missing or empty value skips this call, and a non-numeric
            // one throws NumberFormatException.
            token.a( System.currentTimeMillis() + Long.parseLong( expiresIn ) * 1000 );
        }
        
        if ( token.a() )
        {
            // 保存Token并发送分享
            shareHelper.accessToken = token;
            WeiboTokenStore.saveToken( shareHelper.context, token );
            shareHelper.shareToWeibo();
        }
        else
        {
            Toast.makeText( shareHelper.context, R.string.weibosdk_demo_toast_share_failed, Toast.LENGTH_LONG ).show();
        }
    }
    
    @Override
    public void onCancel()
    {
        Toast.makeText( shareHelper.context, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG ).show();
    }
}
