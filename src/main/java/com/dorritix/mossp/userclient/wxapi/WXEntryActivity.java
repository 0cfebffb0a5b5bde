/*
 * Receives WeChat's reply to a share request. onCreate builds an API with the same app id as
 * ShareHelper and hands it the launching intent, which leads to onResp with the result. Success
 * sends the local broadcast com.share_cipients_skip_broadcast through the application instance.
 * Cancel and denial show a toast instead. Each of these three cases closes the activity.
 */
package com.dorritix.mossp.userclient.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.ui.activity.BaseActivity;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler
{
    private IWXAPI api;
    
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        api = WXAPIFactory.createWXAPI( this, ShareHelper.wxAppId, true );
        api.handleIntent( getIntent(), this );
    }
    
    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq( BaseReq req )
    {}
    
    @Override
    public void onResp( BaseResp resp )
    {
        switch ( resp.errCode )
        {
            case BaseResp.ErrCode.ERR_OK:
                System.out.println( "分享成功" );
                android.support.v4.content.LocalBroadcastManager.getInstance( MainApplication.getInstance() ).sendBroadcast(
                    new Intent( "com.share_cipients_skip_broadcast" ) );
                finish();
                break;
            
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText( this, "分享取消", Toast.LENGTH_SHORT ).show();
                finish();
                break;
            
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText( this, "分享失败", Toast.LENGTH_SHORT ).show();
                finish();
                break;
            
            // Any other code leaves the activity open with no feedback.
            default:
                break;
        }
    }
}
