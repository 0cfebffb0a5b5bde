package com.dorritix.mossp.userclient.session;

import Ice.Current;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.deal.ice.AccountInfoData;
import app.deal.ice.AccountRef;
import app.deal.ice.CodeRecord;
import app.deal.ice.CompeteFinishedResult;
import app.deal.ice.CountData;
import app.deal.ice.CountHolder;
import app.deal.ice.IntField;
import app.deal.ice.IntPair;
import app.deal.ice.LabeledItemRecord;
import app.deal.ice.MosseCallbackSkeleton;
import app.deal.ice.CountRecord;
import app.deal.ice.CountRecordHolder;
import app.deal.ice.MsgType;
import app.deal.ice.NamedItemRecord;
import app.deal.ice.CodeRecordHolder;
import app.deal.ice.TextIntRecord;
import app.deal.ice.SizeRecord;
import app.deal.ice.SizeRecordHolder;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.ExpressDetail;
import com.dorritix.mossp.userclient.data.ExpressQueryInfo;
import com.dorritix.mossp.userclient.data.SystemMessage;
import com.dorritix.mossp.userclient.util.NotificationHelper;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.task.LinkDownloadTask;
import com.dorritix.mossp.userclient.util.task.VoiceMessageTask;

/**
	BusinessSession的回调接收类
*/
public class CallbackReceiver extends MosseCallbackSkeleton {
	/**
	 * Holds the session that registered this receiver; none of the callbacks shown read it.
	 */
	final BusinessSession session;
	CallbackReceiver(BusinessSession session) {
		this.session = session;
	}

	/**
	 * Accepted and ignored.
	 */
	@Override
	public void destroySession(Current __current) {
	}

	/**
	 * The request was pushed to couriers: first = how many, second = seconds to wait for them.
	 * The waiting screen shows both and counts down.
	 */
	@Override
	public void notifyInviteeInfo(IntPair info, Current __current) {
		BusinessSession.invitedCourierCount = info.first;
		BusinessSession.inviteWaitSeconds = info.second;
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
				new Intent("com.user.login.notifyInviteeInfo"));
	}

	@Override
	public void pushMsgRpt(TextIntRecord msgRpt, CountRecordHolder value,
			Current __current) {
		// Messages are sent with StateRptNoNeed, so a state report needs no action; it is
		// acknowledged with value 0 like a pushed system message.
		value.value = new CountRecord();
		value.value.value = 0;
		}

	@Override
	public void pushSysMsg(NamedItemRecord item, final CodeRecordHolder value,
			Current __current) {
		// The reply is set to a record with value 0 before the type check, so every pushed message
		// gets the same reply, including types that match neither branch and are dropped.
		value.value = new CodeRecord();
		value.value.value = 0;
		// Types are compared by their string form, so the text and link branches exclude each
		// other.
		if (item.item.msgType.toString().equals(MsgType.MsgTypeText.toString())) {
			// A database handle is opened for each message and closed right after the insert.
			ExpressDatabase mDatabase = new ExpressDatabase(MainApplication
					.getInstance(), false);
			SystemMessage message = new SystemMessage();
			// Field mapping: clientId becomes the id, target the time, receiver the content and
			// sender the title.
			message.setMsgId(item.item.clientId);
			message.setMsgTime(item.item.target);
			message.setMsgType(item.item.msgType.toString());
			message.setMsgContent(item.item.receiver);
			message.setMsgTitle(item.item.sender);
			message.setUnread(SystemMessage.YES);
			mDatabase.insertSystemMsg(message);
			mDatabase.close();

			NotificationHelper.showNewMessageNotification();
			LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcastSync(
					new Intent("com.userclient.newsystemmsg"));
		} else if (item.item.msgType.toString().equals(
				MsgType.MsgTypeLink.toString())) {
			System.out.println("BusinessSession pushSysMsg 启动下载线程");
			// The download runs on its own thread, so this callback returns without waiting for
			// it.
			LinkDownloadTask task = new LinkDownloadTask(item);
			task.start();
		}
	}

	@Override
	public void pushUserMsg(LabeledItemRecord userMsg, SizeRecordHolder value,
			Current __current) {
		// Every pushed courier message is acknowledged with value 0, as in pushSysMsg.
		value.value = new SizeRecord();
		value.value.value = 0;
		// Field mapping, as the chat screen sends it: signature is the deal (transID), content the
		// courier's user id, receiver the text, extra the voice resource id, timestamp the voice
		// seconds; clientId is the message id and target its time.
		if (userMsg.item.msgType.toString().equals(MsgType.MsgTypeVoice.toString())) {
			// The voice file is fetched on its own thread, which then stores the message and
			// broadcasts like the text branch below.
			VoiceMessageTask task = new VoiceMessageTask(session, userMsg);
			task.setParams(PrefsUtil.getUserId(), userMsg.item.extra, StoragePaths.getMsgVoicePath(userMsg.item.extra));
			task.start();
		} else if (userMsg.item.msgType.toString().equals(MsgType.MsgTypeText.toString())) {
			ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), false);
			ExpressDetail message = db.getExpressMsg(userMsg.item.signature);
			// The first message of a deal creates its conversation with one unread message;
			// later ones raise the unread count by one.
			if (message == null) {
				message = new ExpressDetail();
				message.setExpressNo(userMsg.item.signature);
				message.setCompanyName(userMsg.item.receiver);
				message.setCourierName(userMsg.item.content);
				message.setPackageCount(0);
				message.setUnreadCount(1);
				message.setExpressId(userMsg.item.target);
				db.insertExpressMsg(message);
			} else {
				message.setCompanyName(userMsg.item.receiver);
				message.setUnreadCount(message.getUnreadCount() + 1);
				message.setExpressId(userMsg.item.target);
				db.updateExpressMsg(message);
			}
			ExpressQueryInfo record = new ExpressQueryInfo();
			record.setExpressNo(userMsg.item.clientId);
			record.setCourierName(userMsg.item.receiver);
			record.setState(0);
			record.setCompanyName(userMsg.item.target);
			record.setRemark(userMsg.item.signature);
			db.insertExpressMsgDetail(record);
			db.close();
			// As in VoiceMessageTask: a conversation whose deal info is loaded is refreshed at once
			// (the new-message broadcast also shows the notification); otherwise it waits.
			if (message.getPackageCount() > 0) {
				LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
						new Intent("com.userclient.newmsg.coming"));
			} else {
				MainApplication.newMessagePending = true;
			}
			LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
					new Intent("com.userclient.newcount"));
		}
	}

	/**
	 * The compete ended with no courier taking the request: the waiting screen offers to wait on
	 * or to send again.
	 */
	@Override
	public void competeFinished(AccountRef ref, CompeteFinishedResult result,
			Current __current) {
		result.result = new IntField();
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
				new Intent("com.express.compete.falied"));
	}

	/**
	 * A courier took the request (the compete succeeded): accountToken is the deal (transaction)
	 * id, the other fields the courier's; accountAvatar is the courier id, whose old photo the
	 * waiting screen deletes before it closes and the send form resets.
	 */
	@Override
	public void dealInvite(AccountInfoData invite, CountHolder cnt,
			Current __current) {
		cnt.value = new CountData();
		cnt.value.count = 0;
		BusinessSession.winningCourierId = invite.accountAvatar;
		LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
				new Intent("com.express.compete.success"));
	}
}
