/*
 * Fetches a zipped system-message page on its own thread, unpacks it, and records the message. run
 * downloads the URL in record.item.receiver to a temporary file named by clientId. unzip then
 * expands that file into the message's page folder. Only after that is a SystemMessage stored as
 * unread, a notification shown and a local broadcast sent synchronously. Any exception stops the
 * remaining steps and is printed, and the streams are closed in finally.
 */
package com.dorritix.mossp.userclient.util.task;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.deal.ice.NamedItemRecord;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.SystemMessage;
import com.dorritix.mossp.userclient.util.NotificationHelper;
import com.dorritix.mossp.userclient.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LinkDownloadTask extends Thread 
{
	private NamedItemRecord record = null;
	
	public	LinkDownloadTask(NamedItemRecord message)
	{
		this.record = message;
	}
	
	@Override
	public	void	run()
	{
		InputStream in = null;
		FileOutputStream fos = null;
		
		try	
		{
			
			URL url = new URL(record.item.receiver);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			// Asks for the body without transfer compression, so the bytes written are the archive
			// itself.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.setConnectTimeout(40000);
			conn.setReadTimeout(40000);
			conn.connect();
			
			File	file = new File(StoragePaths.getTempSystemMsgPath(record.item.clientId));
			fos = new FileOutputStream(file);
			
			in = conn.getInputStream();	//获得输入流
			byte[] buf = new byte[10240];
			int	ch = 0;
			while ((ch = in.read(buf)) != -1)
			{
				fos.write(buf, 0, ch);
			}
			// Flushed before unzip reads the same file; the stream itself is closed only in
			// finally.
			fos.flush();
			
			unzip(file, StoragePaths.getSystemMsgPagePath(record.item.clientId));
			
			ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), false);
			SystemMessage message = new SystemMessage();
			message.setMsgId(record.item.clientId);
			// The record's fields are reused: target becomes the message time, receiver (the
			// download URL) the content, and sender the title.
			message.setMsgTime(record.item.target);
			message.setMsgType(record.item.msgType.toString());
			message.setMsgContent(record.item.receiver);
			message.setMsgTitle(record.item.sender);
				
			message.setUnread(SystemMessage.YES);
			db.insertSystemMsg(message);
			db.close();
			
			NotificationHelper.showNewMessageNotification();
			Intent systemMessageIntent = new Intent("com.userclient.newsystemmsg");
			LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcastSync(systemMessageIntent);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
		finally
		{
			try {
				if (in != null)
					in.close();
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Throws on any I/O error, and entries already written stay in place.
	 */
	public static void unzip(File zipFile, String descDir) throws IOException { 
		ZipFile zip = null;  
		
		File pathFile = new File(descDir); 
		if(!pathFile.exists()){ 
			pathFile.mkdirs(); 
		} 
		String basePath = pathFile.getCanonicalPath();
		
		InputStream	is = null;
		FileOutputStream fos = null;
		try
		{
			zip = new ZipFile(zipFile); 
			Enumeration<?> entries = zip.entries(); 
			while(entries.hasMoreElements())
			{ 
				ZipEntry entry = (ZipEntry)entries.nextElement(); 
				
				String zipEntryName = entry.getName(); 
				
				//判断路径是否存在,不存在则创建文件路径  
				File file = new File(descDir + File.separator + zipEntryName); 
				// Canonical paths resolve "..", so an entry such as "../x" lands outside basePath
				// and stops the whole extraction. The added separator stops a sibling folder such
				// as "pages2" from matching a base of "pages".
				if (!file.getCanonicalPath().startsWith(basePath + File.separator))	{
					throw new IOException("Zip entry is outside of the target dir: " + zipEntryName);
				}
				if (entry.isDirectory())	{
					file.mkdirs();
					continue;
				}
				is = zip.getInputStream(entry);
				if(!file.exists()){ 
					File parentDir = file.getParentFile(); 
					if (!parentDir.exists())	{
						parentDir.mkdirs(); 
					}
					
					file.createNewFile(); 
				} 
				//将压缩文件内容写入到这个文件中
				
				fos = new FileOutputStream(file);
				
				byte[] buf = new byte[10240]; 
				int len; 
				while((len = is.read(buf)) > 0)
				{ 
					fos.write(buf, 0, len); 
				} 
				
				fos.flush();
				fos.close();
				// Set back to null after closing, so finally does not close the same stream twice.
				fos = null;
				is.close();
				is = null;
			} 
		}
		finally
		{
			if(is != null)	{
				is.close();
			}
			if (fos != null)	{
				fos.close();
			}
			if (zip != null)	{
				zip.close();
			}
		}
	} 
}
