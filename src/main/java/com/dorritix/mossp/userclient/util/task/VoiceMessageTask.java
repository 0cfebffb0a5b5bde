/*
 * Downloads a voice message on its own thread and records it in the local express database.
 * setParams supplies the user, the resource and the target path, and must be called before start.
 * On success, the summary row keyed by the voice record's signature is created or has its unread
 * count raised, and a detail row is added. The app is then either told by a local broadcast or
 * flagged for a pending message. On failure, any file left at localPath is deleted. Nothing
 * happens without a session.
 */
package com.dorritix.mossp.userclient.util.task;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.deal.ice.LabeledItemRecord;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.ExpressDetail;
import com.dorritix.mossp.userclient.data.ExpressQueryInfo;
import com.dorritix.mossp.userclient.session.BusinessSession;

import java.io.File;

public class VoiceMessageTask extends Thread
{
	private BusinessSession session = null;
	private LabeledItemRecord voice = null;
	private String userId = null;
	private String resourceId = null;
	private String localPath = null;
	
	private boolean downloaded = false;
	
	public	VoiceMessageTask(BusinessSession session, LabeledItemRecord voice)
	{
		this.session = session;
		this.voice = voice;
	}
	
	public	void	setParams(String userId, String resourceId, String localPath)
	{
		this.userId = userId;
		this.resourceId = resourceId;
		this.localPath = localPath;
	}
	
	@Override
	public	void	run()
	{
		if (session != null)	{
			downloaded = session.downloadResource(userId, resourceId, localPath);
			if (downloaded)	{
				System.out.println("下载语音消息成功");	
				
				ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), false);
				// An existing summary row keeps its courier name and package count. For example, a
				// row with unread count 2 is stored with 3.
				ExpressDetail message = db.getExpressMsg(voice.item.signature);
				if (message == null)
				{
					message = new ExpressDetail();
					message.setExpressNo(voice.item.signature);
					message.setCompanyName("");
					message.setCourierName(voice.item.content);
					message.setPackageCount(0);
					message.setUnreadCount(1);
					message.setExpressId(voice.item.target);
					
					db.insertExpressMsg(message);
				}
				else
				{
					message.setCompanyName("");
					message.setUnreadCount(message.getUnreadCount() + 1);
					message.setExpressId(voice.item.target);
					
					db.updateExpressMsg(message);
				}
				// The detail row takes the voice record's fields: clientId as the shipment number,
				// receiver as the courier name, target as the company, signature as the remark and
				// timestamp as the priority, with state 0.
				ExpressQueryInfo record = new ExpressQueryInfo();
				record.setExpressNo(voice.item.clientId);
				record.setCourierName(voice.item.receiver);
				record.setState(0);
				record.setCompanyName(voice.item.target);
				record.setCourierPhone(voice.item.sender);
				record.setRemark(voice.item.signature);
				record.setCourierPhone(voice.item.extra);
				record.setPriority(voice.item.timestamp);
				db.insertExpressMsgDetail(record);
				db.close();
				// The broadcast goes out only if the stored row already has packages; otherwise
				// newMessagePending is set. A row created just above has zero packages, so it always
				// sets newMessagePending.
				if (message != null && message.getPackageCount() > 0)	{
					Intent messageIntent = new Intent("com.userclient.newmsg.coming");
					LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(messageIntent);
				}	else	{
					MainApplication.newMessagePending = true;
				}
			}	else	{
				System.out.println("下载语音消息失败");
				// A failed download removes whatever was written to localPath.
				File	file = new File(localPath);
				if (file.exists())	{
					file.delete();
				}
			}
		}
	}
}
