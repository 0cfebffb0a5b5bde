/*
 * Sends the public resource detail through sendCourierSpecReq on a background thread, then reports
 * to a Handler on the main thread. A success sends 45 after storing the returned label in
 * BusinessSession.currentDealId, and a failure sends 46. Unlike SendExpressTask, the failure
 * message carries no code.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.NamedIdHolder;
import app.deal.ice.ResourceDetail;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class SendSpecTask extends AsyncTask<String, Void, Boolean>
{
    private BusinessSession api = null;
    private Handler handler = null;
    public ResourceDetail request = new ResourceDetail();
    /**
     * Package-private, unlike the other fields, so classes in this package can read the reply
     * directly.
     */
    NamedIdHolder response = new NamedIdHolder();
    
    public SendSpecTask( Handler h, BusinessSession api )
    {
        this.handler = h;
        this.api = api;
    }
    
    @Override
    protected Boolean doInBackground( String ... params )
    {
        return submit( params );
    }
    
    protected Boolean submit( String ... params )
    {
        // A missing session skips the call and returns false, which leads to message 46.
        if ( api != null )
        {
            return api.sendCourierSpecReq( request, response );
        }
        else
        {
            return false;
        }
    }
    
    @Override
    protected void onPostExecute( Boolean result )
    {
        notifyResult( result );
    }
    
    protected void notifyResult( Boolean result )
    {
        Message msgPayload;
        if ( result )
        {
            System.out.println( "SendCourierSpecReq执行成功..." );
            msgPayload = handler.obtainMessage();
            msgPayload.what = 45;
            
            // Stored in the static currentDealId before the message is sent, so the handler can read
            // it when 45 arrives. On success value must be non-null.
            BusinessSession.currentDealId = response.value.label;
            
            handler.sendMessage( msgPayload );
        }
        else
        {
            // Besides this console line, the failure message carries no detail.
            System.out.println( "SendCourierSpecReq执行失败..." );
            msgPayload = handler.obtainMessage();
            msgPayload.what = 46;
            handler.sendMessage( msgPayload );
        }
    }
}
