/*
 * Keeps a Weibo token in a SharedPreferences file and rebuilds it from there. saveToken writes
 * three values and loadToken reads them back under the same keys, so the two methods must keep
 * those keys in step.
 */
package com.dorritix.mossp.userclient.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.a_2;

/**
 * 保存认证信息的类
 *
 */
public class WeiboTokenStore
{
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    
    /**
     * 读取access token
     * 
     * @param context 应用程序上下文环境
     * @return 返回Token对象
     */
    public static a_2 loadToken( Context context )
    {
        a_2 token = null;
        if ( context == null )
        {
            return null;
        }

        token = new a_2();

        // Keys missing from the file fall back to empty text and 0.
        SharedPreferences pref = context.getSharedPreferences( PREFERENCES_NAME, Context.MODE_APPEND );
        token.a( pref.getString( "uid", "" ) );
        token.b( pref.getString( "access_token", "" ) );
        token.a( pref.getLong( "expires_in", 0 ) );
        return token;
    }
    
    /**
     * 保存Token对象
     * 
     * @param context 应用程序上下文环境
     * @param token Token对象
     */
    public static void saveToken( Context context, a_2 token )
    {
        if ( context == null || token == null )
        {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences( PREFERENCES_NAME, Context.MODE_APPEND );
        SharedPreferences.Editor editor = pref.edit();
        editor.putString( "uid", token.b() );
        editor.putString( "access_token", token.c() );
        editor.putLong( "expires_in", token.d() );
        // commit writes the values before returning, so a loadToken call right after sees them.
        editor.commit();
    }
    
}
