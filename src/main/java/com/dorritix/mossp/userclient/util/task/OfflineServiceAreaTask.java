/*
 * Checks, through the alternative target and on a background thread, whether a position lies in
 * the service area. onResult posts 69 when the check succeeds. setLocation must be called before
 * execute; until then both coordinates are 0.0. A failed check is reported as described in
 * onResult.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.IntValue2Holder;

import com.dorritix.mossp.userclient.session.AltUploadTarget;

public class OfflineServiceAreaTask  extends AsyncTask<String, Long, Boolean>
{
	private IntValue2Holder holder = new IntValue2Holder();
	private AltUploadTarget target = null;
	private double latitude;
	private double longitude;
	
	private Handler handler = null;
	
	public OfflineServiceAreaTask(AltUploadTarget target, Handler handler)
	{
		this.target = target;
		this.handler = handler;
	}
	
	protected Boolean fetch(String... params)
	{
		Boolean b = false;
		if (target != null)	{
			b = target.checkServiceArea(longitude, latitude, holder);
		}
		return b;
	}
	
	/**
	 * Longitude comes first, the same order checkServiceArea receives.
	 */
	public	void	setLocation(double longitude, double latitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	protected	void onResult(Boolean b)
	{
		if (b)
		{
			Message msg = handler.obtainMessage(); 
			msg.what = 69;
			handler.sendMessage(msg);
		}
		else
		{
			// Failure with no value sends 76. Failure with a value sends 70 with holder.value.value
			// in arg1.
			if (holder.value == null)
			{
				Message msg = handler.obtainMessage();
				msg.what = 76;
				handler.sendMessage(msg);
			}
			else
			{
				Message msg = handler.obtainMessage();
				msg.what = 70;
				msg.arg1 = holder.value.value;
				handler.sendMessage(msg);
			}
		}
		super.onPostExecute(b);
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onResult(result);
	}
}
