/*
 * Loads the user's deal list page by page on a background thread into a list the caller supplies.
 * Each item is wrapped with its name in a DealInfoEntry. The handler gets 20 when the last request
 * succeeded and 21 otherwise. The list is shared with the caller but filled from the worker
 * thread, so the caller reads it after the message arrives.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.FlaggedRangeRecord;
import app.deal.ice.TransferBatchHolder;

import com.dorritix.mossp.userclient.data.DealInfoEntry;
import com.dorritix.mossp.userclient.session.BusinessSession;

import java.util.ArrayList;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class PagedQueryTask extends AsyncTask<String, Void, Boolean>
{
    private ArrayList results;
    private Handler handler = null;
    private BusinessSession api = null;
    
    public PagedQueryTask( ArrayList r, Handler h, BusinessSession api )
    {
        handler = h;
        results = r;
        this.api = api;
    }
    
    @Override
    protected Boolean doInBackground( String ... params )
    {
        return query( params );
    }
    
    protected Boolean query( String ... params )
    {
        if ( api == null )
        {
            return false;
        }
        
        // start is raised before each request, so the first call goes out with start 1, then 2,
        // and so on. end stays at 10 and also serves as the full-page size.
        FlaggedRangeRecord request = new FlaggedRangeRecord();
        request.flag = false;
        request.start = 0;
        request.end = 10;
        boolean result = false;
        int more = 0;
        
        // keep requesting pages while a full page comes back
        do
        {
            request.start = request.start + 1;
            TransferBatchHolder response = new TransferBatchHolder();
            result = api.queryDealForUser( request, response );
            System.out.println( "doInBackground result" + result );
            
            if ( result )
            {
                // names is read at the same index as items, so it must be at least as long.
                more = response.value.items.length;
                for ( int i = 0; i < more; i++ )
                {
                    DealInfoEntry resultItem = new DealInfoEntry();
                    resultItem.setPayload( response.value.items[i] );
                    resultItem.setLabel( response.value.names[i] );
                    results.add( resultItem );
                }
            }
        }
        while ( result && more >= request.end );
        return result;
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
            msgPayload.what = 20;
            handler.sendMessage( msgPayload );
        }
        else
        {
            msgPayload = handler.obtainMessage();
            msgPayload.what = 21;
            handler.sendMessage( msgPayload );
        }
    }
}
