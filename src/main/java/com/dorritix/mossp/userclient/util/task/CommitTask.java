/*
 * Runs one user-message send off the main thread and reports the outcome to a Handler. The caller
 * fills the public request before execute. doInBackground passes it, with the response holder, to
 * sendUserMessage. onPostExecute then runs on the main thread and turns the boolean into a
 * message: what is 50 for true and 51 for false.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.ResourceEntryHolder;
import app.deal.ice.ResourceRef;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class CommitTask extends AsyncTask<String, Void, Boolean>
{
    /**
     * Public out-holder that sendUserMessage fills. Code holding the task can read it once the
     * result message arrives.
     */
    public ResourceEntryHolder response = new ResourceEntryHolder();
    private Handler handler = null;
    private BusinessSession api = null;
    public ResourceRef request = new ResourceRef();
    
    public CommitTask( Handler h, BusinessSession api )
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
        // With no session nothing is sent, and the handler still gets 51.
        if ( api != null )
        {
            return api.sendUserMessage( request, response );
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
            msgPayload.what = 50;
            handler.sendMessage( msgPayload );
        }
        else
        {
            msgPayload = handler.obtainMessage();
            msgPayload.what = 51;
            handler.sendMessage( msgPayload );
        }
    }
}
