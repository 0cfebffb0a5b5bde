package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;

import app.deal.ice.IntRangeHolder;
import app.deal.ice.ResourceDesc;

import com.dorritix.mossp.userclient.session.BusinessSession;

/**
 * Sends the public request, which the caller fills, through queryExpressId. There is no
 * onPostExecute here.
 */
public class SimpleQueryTask extends AsyncTask<String, Void, Boolean>
{
    public ResourceDesc request = null;
    /**
     * The call's out-value; nothing reads it.
     */
    private IntRangeHolder result = new IntRangeHolder();
    private BusinessSession api = null;
    
    public SimpleQueryTask( BusinessSession api )
    {
        this.api = api;
        this.request = new ResourceDesc();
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
            return api.queryExpressId( request, result );
        }
        else
        {
            return false;
        }
    }
}
