/*
 * Submits the public place request through sendVoiceExpressReq off the main thread and reports 36
 * or 37 to a Handler. As in SendExpressTask, a success writes the returned label to
 * BusinessSession.currentDealId before the message is sent.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.CodedLabelHolder;
import app.deal.ice.PlaceInfo;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class SendOrderTask extends AsyncTask<String, Void, Boolean>
{
    private BusinessSession api = null;
    private Handler handler = null;
    private CodedLabelHolder response = new CodedLabelHolder();
    public PlaceInfo request = new PlaceInfo();
    
    public SendOrderTask( Handler h, BusinessSession api )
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
        // Without a session nothing is sent and the handler gets 37.
        if ( api != null )
        {
            return api.sendVoiceExpressReq( request, response );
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
            msgPayload = handler.obtainMessage();
            msgPayload.what = 36;
            
            // Written before sendMessage so the handler of 36 sees the new value. A true result
            // dereferences response.value here, so sendVoiceExpressReq must have filled it.
            BusinessSession.currentDealId = response.value.label;
            handler.sendMessage( msgPayload );
        }
        else
        {
            msgPayload = handler.obtainMessage();
            msgPayload.what = 37;
            handler.sendMessage( msgPayload );
        }
    }
}
