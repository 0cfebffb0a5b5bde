/*
 * Posts the order form to orderServiceUrl on a background thread, then follows the service's
 * reply. Its type, url and data fields describe a second request: a POST with data as form fields
 * when type is post, otherwise a GET. The second response is URL-encoded and sent as message 104.
 * An empty response sends 106, and any exception sends 106 with arg1 -1.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Message;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import com.dorritix.mossp.userclient.util.HttpUtil;

class SendExpressRequestThread extends Thread {

	Map params = null;
	final SendExpressActivity activity;
	
	public SendExpressRequestThread(SendExpressActivity act, Map params) {
		super();
		activity = act;
		this.params = params;
	}

	@Override
	public void run() {

		String result = HttpUtil.httpPost(params, activity.orderServiceUrl);

		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject dataJson = new JSONObject(result);
				String type = dataJson.getString("type");
				String url = dataJson.getString("url");
				JSONObject jsonObject = dataJson.getJSONObject("data");
				// params is reused for the second request, so the first request's fields are
				// dropped and the caller's map is changed.
				params.clear();
				Iterator it = jsonObject.keys();
				while (it.hasNext()) {
					String key = it.next().toString();
					params.put(key, jsonObject.getString(key));

				}

				if ("post".equals(type)) {
					result = HttpUtil.httpPost(params, url);
				} else {
					result = HttpUtil.httpGet(url);
				}

				if (!TextUtils.isEmpty(result)) {
					System.out.println("快递公司返回结果：" + result);
					String term = URLEncoder.encode(result);
					Message msg = activity.handler.obtainMessage();
					msg.obj = term;
					msg.what = 104;
					activity.handler.sendMessage(msg);
				} else {
					activity.handler
							.sendEmptyMessage(106);
				}

			} else {
				activity.handler
						.sendEmptyMessage(106);
			}

		} catch (Exception e) {
			Message msg = new Message();
			msg.arg1 = -1;
			msg.what = 106;
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}

	}

}
