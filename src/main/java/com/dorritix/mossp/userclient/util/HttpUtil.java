/*
 * Blocking HTTP helpers: a GET and a form POST that return the response body as UTF-8 text, and a
 * downloader that saves a company icon to external storage. Each request builds its own
 * DefaultHttpClient and shuts its connection manager down afterwards, so nothing is shared between
 * calls. Failures are swallowed: the string methods return null, and downloadFile prints the stack
 * trace and returns.
 */
package com.dorritix.mossp.userclient.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpUtil
{
	/**
	 * 这里使用HttpClient方式GET相应网络的数据,返回文本格式数据
	 *
	 * @param url
	 * @return 返回null表示HTTP GET连接失败,否则视相应网络内容而定
	 */
	public static String httpGet(String url) {
		// Stays null for any non-200 status and for any exception, so null does not tell a network
		// error apart from, say, a 404.
		String result = null;

		HttpClient client = new DefaultHttpClient();
		try {
			HttpGet get = new HttpGet(url);
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
		} finally {
			// Runs in finally, so the connection is released whether or not execute threw.
			client.getConnectionManager().shutdown();
		}

		return result;
	}

	/**
	 * 这里使用POST方式向服务器端传送一些数据,并且获取相应内容
	 *
	 * @param params
	 * @param url
	 * @return 返回null表示HTTP POST连接失败,否则为响应内容
	 */
	public static String httpPost(Map params, String url) {
		String result = null;
		HttpClient client = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(url);

			List<NameValuePair> pairList = new ArrayList<NameValuePair>();
			// Keys and values are cast to String; a non-String entry or a null map throws inside
			// the try, and the method returns null.
			Set<Map.Entry> paramsEntrys = params.entrySet();

			for (Map.Entry entry : paramsEntrys) {
				String nameStr = (String) entry.getKey();
				String valueStr = (String) entry.getValue();

				pairList.add(new BasicNameValuePair(nameStr, valueStr));
			}

			// Sends the pairs as an application/x-www-form-urlencoded body encoded as UTF-8.
			UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(pairList, "UTF-8");
			request.setEntity(urlEntity);

			HttpResponse response = client.execute(request);
			System.out.println("response.getStatusLine().getStatusCode()" + response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	public static void downloadFile(String address, String fileName)
	{
		InputStream is = null;
		FileOutputStream fs = null;
		HttpURLConnection connection = null;
		File file = null;
		try
		{
			URL url = new URL(address);
			// The file name is used as a company code: fileName yunda saves to
			// .../companyicon/yunda.png, the same path ExpressLogos.getCompanyLogoResId checks.
			String filePath = StoragePaths.getCompanyIconPath(fileName);
			file = new File(filePath);
			// An existing file is never downloaded again, even if the remote image has changed.
			if (file.exists())
			{
				return;
			}

			connection = (HttpURLConnection) url.openConnection();
			is = connection.getInputStream();

			file = new File(filePath);
			file.createNewFile(); //创建文件

			fs = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1)
			{
				fs.write(buffer, 0, len);
			}
			fs.flush();

		} catch (Exception e) {
			e.printStackTrace();
			// The stream opened, so the file here is this call's own and may be incomplete.
			if (is != null)
			{
				file.delete();
			}
		}
		finally
		{
			// Each stream is closed in its own try, so a failing close of one still lets the other
			// close.
			if (is != null)
			{
				try
				{
					is.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (fs != null)
			{
				try
				{
					fs.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
