/*
 * Sends a recommendation through recommendUser on a background thread and reports 32 or 33 to a
 * Handler. The recommendation is built from the public request's name, code, description and kind,
 * and the caller fills those fields before execute.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.RecommendRequest;
import app.deal.ice.TokenHolder;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class SubmitTask extends AsyncTask<String, Void, Boolean>
{
    public RecommendRequest request = new RecommendRequest();
    /**
     * Out-holder passed as the last argument of recommendUser. Nothing in this class reads it
     * afterwards.
     */
    private TokenHolder extras = new TokenHolder();
    private BusinessSession api = null;
    private Handler handler = null;
    
    public SubmitTask( Handler h, BusinessSession api )
    {
        handler = h;
        this.api = api;
    }
    
    @Override
    protected Boolean doInBackground( String ... params )
    {
        return submit( params );
    }
    
    protected Boolean submit( String ... params )
    {
        // Four fields of request are passed one by one, not the object itself, so other fields of
        // request have no effect.
        if ( api != null )
        {
            return api.recommendUser( request.name, request.code, request.description, request.kind, extras );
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
            msgPayload.what = 32;
            handler.sendMessage( msgPayload );
        }
        else
        {
            msgPayload = handler.obtainMessage();
            msgPayload.what = 33;
            handler.sendMessage( msgPayload );
        }
    }
}
