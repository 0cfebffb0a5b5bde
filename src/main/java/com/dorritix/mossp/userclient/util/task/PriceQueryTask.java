/*
 * Sends the public request through userFinishDealOffline on a background thread and reports to a
 * Handler: 22 on success, 23 on failure. Afterwards the response holder stays readable through
 * getResponse.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.DetailedRecord2;
import app.deal.ice.DetailedRecordRead_Holder;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class PriceQueryTask extends AsyncTask<String, Void, Boolean>
{
    public DetailedRecord2 request = new DetailedRecord2();
    private DetailedRecordRead_Holder response = new DetailedRecordRead_Holder();
    private Handler handler = null;
    private BusinessSession api = null;
    
    public DetailedRecordRead_Holder getResponse()
    {
        return response;
    }
    
    public PriceQueryTask( Handler h, BusinessSession api )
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
        if ( api != null )
        {
            return api.userFinishDealOffline( request, response );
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
            msgPayload.what = 22;
            // The amount is rounded to the nearest whole number and sent as text in obj. For
            // example, 12.5 becomes "13" and 12.4 becomes "12".
            msgPayload.obj = new String( "" + Math.round( response.value.amount ) );
            handler.sendMessage( msgPayload );
        }
        else
        {
            msgPayload = handler.obtainMessage();
            msgPayload.what = 23;
            
            // arg1 carries retCode only when a value came back. Otherwise it keeps the 0 of a
            // freshly obtained message.
            if ( response.value != null )
                msgPayload.arg1 = response.value.retCode;
            
            handler.sendMessage( msgPayload );
        }
    }
}
