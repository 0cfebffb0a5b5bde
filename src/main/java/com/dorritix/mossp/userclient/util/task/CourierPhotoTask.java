/*
 * Downloads a courier's photo to a local file on a background thread and reports the result to a
 * Handler. The caller fills the record from getRequest before execute. downloadInBackground asks
 * the session for the photo's resource, then pulls it range by range into the path built from
 * request.code. onResult posts 18 on success, or deletes that path and posts 19. A file already at
 * the path counts as success, and no transfer is made.
 */
package com.dorritix.mossp.userclient.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.deal.ice.TaggedRecordHolder;
import app.deal.ice.NamedRefRecord;
import app.deal.ice.DownResHolder;

import com.dorritix.mossp.userclient.session.BusinessSession;
import com.dorritix.mossp.userclient.util.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CourierPhotoTask extends AsyncTask<String, Long, Boolean> {
	
	private TaggedRecordHolder photo = new TaggedRecordHolder();
	private DownResHolder downRes = new DownResHolder();
	
	private BusinessSession session = null;
	private Handler handler = null;
	
	private NamedRefRecord request = new NamedRefRecord();
	
	public CourierPhotoTask(Handler h, BusinessSession s) {
		handler = h;
		session = s;
	}
	
	public NamedRefRecord getRequest() {
		return request;
	}
	
	/**
	 * Returns false when there is no session or the photo lookup fails. After a successful lookup,
	 * photo.value.name names the resource that each range request asks for.
	 */
	protected Boolean downloadInBackground(String... params)
	{
		Boolean downloaded = false;
		if (session != null) {
			if (session.getCourierPhoto(request.name, 
					request.code, request.ref, photo)) {
				// the photo is fetched in chunks of 10240 bytes
				int start = 0;
				int end = start + 10240 - 1;
				int total = 0;
				int cursize = 0;
				
				FileOutputStream fos = null;
				try {
					// An existing file returns true at once, so the loop below runs only for a new
					// file.
					if (StoragePaths.fileExists(StoragePaths.getCourierPhotoPath(request.code))) {
						System.out.println("CourierPhotoTask: getCourierPhoto file exists " + StoragePaths.getCourierPhotoPath(request.code));
						return true;
					} else {
						fos = new FileOutputStream(StoragePaths.getCourierPhotoPath(request.code));
						System.out.println("CourierPhotoTask: getCourierPhoto filepathname=" + StoragePaths.getCourierPhotoPath(request.code));
					}
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					return downloaded;
				}
				
				do {
					downloaded = session.downRes(request.code, photo.value.name, start, end, downRes);
					if (downloaded) {
						total = downRes.value.totalSize;
						try {
							fos.write(downRes.value.data);
						} catch (IOException e) {
							e.printStackTrace();
							try {
								fos.close();
							} catch (IOException e2) {
								e2.printStackTrace();
							}
							return false;
						}
						// Progress follows the indices the server returns. For example, a reply
						// with startIndex 10240 and endIndex 20479 adds 10240 to cursize and moves
						// the next request to 20480..30719. The loop ends once cursize reaches
						// totalSize, or when a range request fails; in that case the method
						// returns false.
						cursize += downRes.value.endIndex - downRes.value.startIndex + 1;
						start = downRes.value.endIndex + 1;
						end = start + 10240 - 1;
					}
				} while (downloaded && cursize < total);
				
				try {
					fos.flush(); 
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return downloaded;
	}
	
	/**
	 * Runs on the UI thread, and the handler must be non-null. Any failure, including one before
	 * the file was opened, deletes whatever file is at the photo path before 19 is posted.
	 */
	protected void onResult(Boolean downloaded)	{
		if (downloaded)	{
			Message msg = handler.obtainMessage();	
			msg.what = 18;
			handler.sendMessage(msg);
		}	else	{
			if (StoragePaths.getCourierPhotoPath(request.code) != null) {
				System.out.println("CourierPhotoTask onPostExecute, fail, delete file " + StoragePaths.getCourierPhotoPath(request.code));
				File file = new File(StoragePaths.getCourierPhotoPath(request.code));
				file.delete();
			}
			
			Message msg = handler.obtainMessage();	
			msg.what = 19;
			handler.sendMessage(msg);
		}
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		return downloadInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onResult(result);
	}
	
}
