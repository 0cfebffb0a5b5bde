package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;

import app.deal.ice.IntRangeHolder;
import app.deal.ice.ResourceDesc;

import com.dorritix.mossp.userclient.session.BusinessSession;

/**
 * Loads one item into the public response field. There is no onPostExecute here, so callers read
 * response themselves once the task is done.
 */
public class SimpleQueryTask extends AsyncTask<String, Void, Boolean>
{
    public ResourceDesc response = null;
    /**
     * Sent exactly as constructed; nothing in this class fills it.
     */
    private IntRangeHolder request = new IntRangeHolder();
    private BusinessSession api = null;
    
    public SimpleQueryTask( BusinessSession api )
    {
        this.api = api;
        this.response = new ResourceDesc();
    }
    
    @Override
    protected Boolean doInBackground( String ... params )
    {
        return query( params );
    }
    
    protected Boolean query( String ... params )
    {
        if ( api != null )
        {
            return api.loadExpressDeal( response, request );
        }
        else
        {
            return false;
        }
    }
}
