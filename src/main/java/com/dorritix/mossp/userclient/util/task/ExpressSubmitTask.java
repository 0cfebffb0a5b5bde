/*
 * Calls queryExpressId on the alternative target in the background. It passes the public resource,
 * which the caller fills before execute, and a private range holder. The Boolean result is that
 * call's answer, or false when there is no target.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;

import app.deal.ice.IntRangeHolder;
import app.deal.ice.ResourceDesc;

import com.dorritix.mossp.userclient.session.AltUploadTarget;

public class	ExpressSubmitTask	extends	AsyncTask<String, Long, Boolean>
{
	private	IntRangeHolder range = new IntRangeHolder();
	private	AltUploadTarget target = null;
	
	public	ResourceDesc    resource = null;
	
	public	ExpressSubmitTask(AltUploadTarget target)
	{
		this.target = target;
		
		resource = new ResourceDesc();
	}
	
	protected	Boolean     submit(String... params)
	{
		Boolean	b = false;
		if (target != null)	{
			b = target.queryExpressId(resource, range);
		}
		return b;
	}
	
	@Override
	protected Boolean   doInBackground(String... params)    {
		return submit(params);
	}
}
