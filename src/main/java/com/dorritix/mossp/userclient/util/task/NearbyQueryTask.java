/*
 * Fetches one page of sites near a coordinate on a background thread, filtered by keyword and
 * city, and reports the outcome to a Handler. Each constructor sets only one backend, either a
 * BusinessSession or an AltUploadTarget. setParams must run before execute, because query reads
 * the fields it sets. On success the response entries are appended to results, which callers read
 * through getResults once the handler gets 84. A failure sends 76 when no value came back and 85
 * when one did.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;

import app.deal.ice.GroupListHolder;

import com.dorritix.mossp.userclient.session.AltUploadTarget;
import com.dorritix.mossp.userclient.session.BusinessSession;

import java.util.ArrayList;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class NearbyQueryTask extends AsyncTask<String, Void, Boolean>
{
    private GroupListHolder response = new GroupListHolder();
    private AltUploadTarget nearbyApi = null;
    // Entries are only ever appended here; this class never clears the list.
    private ArrayList results = new ArrayList();
    private BusinessSession api = null;
    private Handler handler = null;
    
    private int pageIndex = 0;
    private double latitude = 0;
    private double longitude = 0;
    private String keyword = null;
    private String city = null;
    
    public ArrayList getResults()
    {
        return results;
    }
    
    public NearbyQueryTask( BusinessSession api, Handler h )
    {
        this.api = api;
        handler = h;
    }
    
    public NearbyQueryTask( AltUploadTarget nearbyApi, Handler h )
    {
        this.nearbyApi = nearbyApi;
        handler = h;
    }
    
    // Longitude comes before latitude here, the same order querySites takes them in below.
    public void setParams( int page, double lng, double lat, String kwd, String city )
    {
        this.pageIndex = page;
        this.latitude = lat;
        this.longitude = lng;
        this.keyword = kwd;
        this.city = city;
    }
    
    @Override
    protected Boolean doInBackground( String ... params )
    {
        return query( params );
    }
    
    protected Boolean query( String ... params )
    {
        boolean result = false;
        
        if ( api != null )
        {
            result = api
                .querySites( this.pageIndex, this.longitude, this.latitude, this.keyword, this.city, this.response );
        }
        
        // This check is separate from the api check, so if both backends were set the second
        // call's result would win. Each constructor sets only one of them.
        if ( nearbyApi != null )
        {
            result =
                nearbyApi
                    .querySites( this.pageIndex, this.longitude, this.latitude, this.keyword, this.city, this.response );
        }
        
        if ( result )
        {
            for ( int i = 0; i < response.value.entries.length; i++ )
            {
                results.add( response.value.entries[i] );
            }
        }
        
        return result;
    }
    
    @Override
    protected void onPostExecute( Boolean result )
    {
        notifyResult( result );
    }
    
    protected void notifyResult( Boolean result )
    {
        if ( result )
        {
            handler.sendEmptyMessage( 84 );
        }
        else
        {
            if ( response.value == null )
            {
                handler.sendEmptyMessage( 76 );
            }
            else
            {
                handler.sendEmptyMessage( 85 );
            }
        }
        
        super.onPostExecute( result );
    }
}
