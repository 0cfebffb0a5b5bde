/*
 * Runs a lottery draw through the session on a background thread. The caller fills the public
 * request before execute, and the answer is left in the holder returned by getHolder. onResult
 * posts 82 on success. A failure posts 76 when no value came back and 83 when one did.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;

import app.deal.ice.DetailRecordHolder;
import app.deal.ice.TripleText;

import com.dorritix.mossp.userclient.session.BusinessSession;

public class LotteryTask extends AsyncTask<String, Long, Boolean>
{
	private DetailRecordHolder	holder = new DetailRecordHolder();
	private BusinessSession session = null;
	
	private Handler handler = null;
	
	public	TripleText request = new TripleText();
	
	public	LotteryTask(BusinessSession session, Handler h)
	{
		this.session = session;
		this.handler = h;
	}
	
	public	DetailRecordHolder	getHolder()
	{
		return holder;
	}
	
	protected	Boolean fetch(String... params)
	{   
		Boolean b = false;
		if (session != null)
		{
			b = session.drawLottery(request, holder);
		}
		return b;
	}
	
	protected	void onResult(Boolean b)
	{
		if (b)
		{
			handler.sendEmptyMessage(82);
		}
		else
		{
			if (holder.value == null)
			{
				handler.sendEmptyMessage(76);
			}
			else
			{
				handler.sendEmptyMessage(83);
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
