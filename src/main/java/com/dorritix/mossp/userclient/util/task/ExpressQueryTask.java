/*
 * Looks up the tracking history of one shipment on a background thread and reports it to a
 * Handler. setQuery supplies the device, company and shipment numbers and must be called before
 * execute. queryInBackground asks the session or the alternative target that was given. If the
 * server already holds the result, that result is used as is. Otherwise the raw text is fetched
 * from the URL the server returns and sent back for parsing. fillTransactions turns the parsed
 * header and rows into TransactionInfo objects in the shared transactions list, and onResult reads
 * that list to build its message.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.deal.ice.CompoundRecordHolder;
import app.deal.ice.NestedListRecordHolder;
import app.deal.ice.StringPair;

import com.dorritix.mossp.userclient.data.TransactionInfo;
import com.dorritix.mossp.userclient.session.AltUploadTarget;
import com.dorritix.mossp.userclient.session.BusinessSession;
import com.dorritix.mossp.userclient.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressQueryTask extends AsyncTask<String, Long, Boolean>
{
	private CompoundRecordHolder response = new CompoundRecordHolder();
	private NestedListRecordHolder detail = new NestedListRecordHolder();
	
	private AltUploadTarget altTarget = null;
	private BusinessSession session = null;
	
	private String deviceId;
	private String companyCode;
	private String expressNo;
	/**
	 * fillTransactions fills this list in place. With the constructors that take a list, this is
	 * the caller's own list, cleared and refilled on the background thread.
	 */
	private List      transactions = null;
	
	private boolean queried = false;
	private String	jsonResult = null;
	
	/**
	 * Set on every false path of queryInBackground; onResult uses it to choose 106.
	 */
	private boolean	failed = false;
	
	/**
	 * Mode 1 selects the detailed replies in onResult. Only the session-only constructor sets it
	 * up front, but setQuery sets it too, so every task set up through setQuery uses it.
	 */
	private int	mode = 0;
	
	private	Handler	handler;
	
	public	ExpressQueryTask(BusinessSession session, Handler handler)
	{
		transactions = new ArrayList();
		
		this.session = session;
		this.handler = handler;
		this.mode = 1;
	}
	
	public	ExpressQueryTask(AltUploadTarget target, Handler handler)
	{
		transactions = new ArrayList();
		
		this.altTarget = target;
		this.handler = handler;
	}
	
	public	ExpressQueryTask(List list, BusinessSession session, Handler handler)
	{
		this.transactions = list;
		this.session = session;
		this.handler = handler;
	}
	
    public	ExpressQueryTask(List list, AltUploadTarget target, Handler handler)
	{
		this.transactions = list;
		this.altTarget = target;
		this.handler = handler;
	}
	
	/**
	 * Every row gets the value of the "ischeck" header as its signedFlag. If that key appears more
	 * than once the last wins; if it is absent the signedFlag is empty.
	 */
	private	void	fillTransactions(StringPair[] headers, StringPair[][] rows)
	{
		transactions.clear();
		
		String signedFlag = "";
		for (StringPair header : headers)	{
			if (header.first.equals("ischeck")) {
				signedFlag = header.second;
			}
		}
		for (StringPair[] row : rows)
		{
			TransactionInfo temp = new TransactionInfo();
			temp.setSignedFlag(signedFlag);
			temp.setExpressNo(expressNo);
			// Columns other than "time" and "context" are ignored, and a repeated column
			// overwrites the earlier value.
			for (StringPair column : row) {
				if (column.first.equals("time")) {
					temp.setTime(column.second);
				}
				
				if (column.first.equals("context")) {
					temp.setContext(column.second);
				}
			}
			
			transactions.add(temp);
		}
	}
	
	protected Boolean queryInBackground(String... params)
	{
		// Each constructor sets only one of the two backends. If both were set, the session's
		// answer would replace the target's.
		if (altTarget != null)
			queried = altTarget.getExpressTrackInfo(deviceId, companyCode, expressNo, response);
		
		if (session != null)
			queried = session.getExpressTrackInfo(deviceId, companyCode, expressNo, response);
		
		if (queried)	{
			// active means the server already holds the track list, so no outside request is made.
			if (response.value.active)	{
				fillTransactions(response.value.items, response.value.grid);
				System.out.println("mossp服务器已缓存物流结果");
				return true;
			}	else	{
				// With no parameters the URL is fetched by GET. Otherwise the parameter pairs
				// become a POST form, where a repeated key keeps its last value.
				if (response.value.meta.paramCount == 0)
					jsonResult = HttpUtil.httpGet(response.value.meta.url);
				else	{
					Map<String, String> values = new HashMap<String, String>();
					for (StringPair p : response.value.meta.params)	{
						values.put(p.first, p.second);
					}
					jsonResult = HttpUtil.httpPost(values, response.value.meta.url);
				}
				
				// A null or empty reply fails without any parse attempt.
				if (!TextUtils.isEmpty(jsonResult))	{
					queried = false;
					if (altTarget != null)
						queried = altTarget.parseExpressTrackInfo(deviceId, companyCode, expressNo, response.value.title, jsonResult, detail);
					
					if (session != null)
						queried = session.parseExpressTrackInfo(deviceId, companyCode, expressNo, response.value.title, jsonResult, detail);
					
					if (queried)	{
						fillTransactions(detail.value.items, detail.value.groups);
						return true;
					}	else	{
						failed = true;
						return false;
					}
				}	else	{
					failed = true;
					return false;
				}
			}
		}
		
		failed = true;
		return false;
	}
	
	/**
	 * In mode 1 a success always sends 101. When there are rows, the first TransactionInfo is sent
	 * with the row count as its record count; for example, three rows give recordCount 3. In mode
	 * 0 only the codes are sent, with no payload.
	 */
	protected	void onResult(Boolean b)
	{
		if (this.mode == 1)
		{
			Message msg = handler.obtainMessage();
			if (b)
			{
				if (transactions.size() > 0) 
				{
					msg.what = 101;
					TransactionInfo	t = (TransactionInfo)transactions.get(0);
					if (t != null)	{
						t.setRecordCount(transactions.size());
					}
					msg.obj = t;
				}
				else 
				{
					msg.what = 101;
					// An empty result still reports 101, with a TransactionInfo holding only the
					// expressNo.
					msg.obj = new TransactionInfo(null, null, null, expressNo);
				}
			}
			else if (failed)
			{
				msg.what= 106;
			}
			else
			{
				msg.what= 102;
				msg.obj = new TransactionInfo(null, null, null, expressNo);
			}	
			handler.sendMessage(msg);
		}
		else
		{
			if (b)
			{
				handler.sendEmptyMessage(101);
			}
			else if (failed)
			{
				handler.sendEmptyMessage(106);
			}
			else
			{
				handler.sendEmptyMessage(102);
			}
		}
		super.onPostExecute(b);
	}
	
	/**
	 * Also resets mode to 1, so the detailed replies in onResult apply to any task set up this
	 * way.
	 */
	public	void setQuery(String deviceId, String companyCode, String expressNo)
	{
		this.deviceId = deviceId;
		this.companyCode = companyCode;
		this.expressNo = expressNo;
		this.mode = 1;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		return queryInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Boolean  result) {
		onResult(result);
	}
}
