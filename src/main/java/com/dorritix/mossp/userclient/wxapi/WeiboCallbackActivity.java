/*
 * Receives the Weibo share response. onCreate takes the ShareHelper held in MainApplication.wxApi.
 * When that helper's Weibo API has been created, onCreate passes the launching intent and this
 * activity to it, so the response arrives in a(). Codes 0, 1 and 2 each show their toast and close
 * the activity.
 */
package com.dorritix.mossp.userclient.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.a.h;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.ui.activity.BaseActivity;

public class WeiboCallbackActivity extends BaseActivity implements h
{
    private ShareHelper shareHelper = null;
    
    @Override
    protected void onResume()
    {
        System.out.println( "WeiboCallbackActivity onResume" );
        
        super.onResume();
    }
    
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        
        System.out.println( "WeiboCallbackActivity onCreate" + getIntent() );
        
        shareHelper = MainApplication.wxApi;
        
        // getWeiboApi stays null until that helper's shareToWeibo() has run. In that case the
        // intent is not handed on and no response arrives here.
        if ( shareHelper.getWeiboApi() != null )
        {
            shareHelper.getWeiboApi().a( getIntent(), this );
        }
        
    }
    
    @Override
    public void a( com.sina.weibo.sdk.api.a.e baseResponse )
    {
        System.out.println( "WeiboCallbackActivity onResponse" );
        
        // Any other code leaves the activity open with no toast.
        switch ( baseResponse.b )
        {
            case 0:
                Toast.makeText( this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG ).show();
                finish();
                break;
            case 1:
                Toast.makeText( this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG ).show();
                finish();
                break;
            case 2:
                Toast.makeText( this, R.string.weibosdk_demo_toast_share_failed, Toast.LENGTH_LONG ).show();
                finish();
                break;
        }
    }
}
