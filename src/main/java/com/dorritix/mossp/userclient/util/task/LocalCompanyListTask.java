/*
 * Asks the alternative target, on a background thread, for the companies near a position, and
 * posts 73 on success or 74 otherwise. The list stays in the holder returned by getResult.
 * setLocation must be called before execute; otherwise both coordinates are 0.0.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;

import app.deal.ice.ComplexRecordHolder;

import com.dorritix.mossp.userclient.session.AltUploadTarget;

public class LocalCompanyListTask extends AsyncTask<String, Long, Boolean>
{
	private ComplexRecordHolder result = new ComplexRecordHolder();
	private AltUploadTarget target = null;
	private Handler handler = null;
	private double latitude;
	private double longitude;
	
	public	LocalCompanyListTask(AltUploadTarget target, Handler handler)
	{
		this.target = target;
		this.handler = handler;
	}
	
	public	ComplexRecordHolder		getResult()
	{
		return result;
	}
	
	protected	Boolean fetch(String... params)
	{
		Boolean b = false;
		if (target != null)	{
			b = target.getCompanyListByPosition(longitude, latitude, result);
		}
		return b;
	}
	
	/**
	 * Takes longitude first, the same order passed to getCompanyListByPosition.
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
			handler.sendEmptyMessage(73);
		}
		else
		{
			handler.sendEmptyMessage(74);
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
