/*
 * Submits the public contact request through sendExpressReq on a background thread, then sends 9
 * or 10 to a Handler on the main thread. A success also stores the returned label in the static
 * BusinessSession.currentDealId. SendOrderTask and SendSpecTask write the same field, so whichever
 * of them succeeds last sets its value.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.ContactInfo;
import app.deal.ice.TaggedIdHolder;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class SendExpressTask extends AsyncTask<String, Void, Boolean>
{
    /**
     * Filled by sendExpressReq. Its value supplies label on success and id on failure.
     */
    private TaggedIdHolder response = new TaggedIdHolder();
    private BusinessSession api = null;
    private Handler handler = null;
    public ContactInfo request = new ContactInfo();
    
    public SendExpressTask( Handler h, BusinessSession api )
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
        if ( api != null )
        {
            // A null session means no call is made. The result is reported as 10, with arg1 left
            // at 0.
            return api.sendExpressReq( request, response );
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
            System.out.println( "sendExpressReq执行成功..." );
            msgPayload = handler.obtainMessage();
            msgPayload.what = 9;
            
            // Set before sendMessage so the handler sees the returned label when it handles 9.
            BusinessSession.currentDealId = response.value.label;
            handler.sendMessage( msgPayload );
        }
        else
        {
            System.out.println( "sendExpressReq执行失败..." );
            msgPayload = handler.obtainMessage();
            msgPayload.what = 10;
            
            // arg1 carries the returned code only when a value came back. Otherwise it stays 0
            // from obtainMessage.
            if(response.value != null)
            {
                msgPayload.arg1 = response.value.id;
            }
            handler.sendMessage( msgPayload );
        }
    }
}
