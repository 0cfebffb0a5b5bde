/*
 * Loads the user's express vouchers on a background thread, appends them to the caller's list, and
 * reports to a Handler. The caller puts the request text in the public textValue before execute.
 * onResult posts 80 on success. A failure posts 76 when no list came back at all, and 81 when a
 * list came back.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.CountedListHolder;
import app.deal.ice.TextValue;

import com.dorritix.mossp.userclient.session.BusinessSession;

import java.util.ArrayList;

public class LoadVoucherTask extends AsyncTask<String, Long, Boolean>
{
	private CountedListHolder countedList = new CountedListHolder();
	private BusinessSession session = null;
	private ArrayList vouchers;
	
	private Handler handler = null;
	
	public  TextValue textValue = new TextValue();
	
	public	LoadVoucherTask(ArrayList vouchers, Handler handler, BusinessSession session)
	{
		this.vouchers = vouchers;
		this.handler = handler;
		this.session = session;
	}
	
	protected	Boolean loadInBackground(String... params)
	{
		Boolean b = false;
		if (session != null)
		{
			boolean b1 = session.getExpressVouchers(textValue, countedList);
			if (b1)
			{
				// Items are added after whatever the list already holds, and the adding happens on
				// the background thread.
				for (int i = 0; i < countedList.value.items.length; i ++)
				{
					vouchers.add(countedList.value.items[i]);
				}
			}
			b = b1;
		}
		return b;
	}
	
	protected	void	onResult(Boolean b)
	{
		if (b)	{
			Message msg = handler.obtainMessage();
			msg.what = 80;
			handler.sendMessage(msg);
		}	else	{
			if (countedList.value == null)
			{
				handler.sendEmptyMessage(76);
			}
			else
			{
				Message	msg = handler.obtainMessage();
				msg.what = 81;
				handler.sendMessage(msg);
			}
		}
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		return loadInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onResult(result);
	}
}
