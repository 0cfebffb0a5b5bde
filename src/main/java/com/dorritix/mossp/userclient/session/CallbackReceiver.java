package com.dorritix.mossp.userclient.session;

import Ice.Current;

import android.content.Intent;

import app.deal.ice.AccountInfoData;
import app.deal.ice.AccountRef;
import app.deal.ice.CodeRecord;
import app.deal.ice.CompeteFinishedResult;
import app.deal.ice.CountHolder;
import app.deal.ice.IntPair;
import app.deal.ice.LabeledItemRecord;
import app.deal.ice.MosseCallbackSkeleton;
import rpc.MsgRptResultHolder;
import app.deal.ice.MsgType;
import app.deal.ice.NamedItemRecord;
import rpc.SysMsgResultHolder;
import app.deal.ice.TextIntRecord;
import rpc.UserMsgResultHolder;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.SystemMessage;
import com.dorritix.mossp.userclient.util.NotificationHelper;
import com.dorritix.mossp.userclient.util.task.LinkDownloadTask;

/**
	BusinessSession的回调接收类
*/
class CallbackReceiver extends MosseCallbackSkeleton {
	/**
	 * Holds the session that registered this receiver; none of the callbacks shown read it.
	 */
	final BusinessSession session;
	CallbackReceiver(BusinessSession session) {
		this.session = session;
	}

	/**
	 * Every callback except pushSysMsg is accepted and ignored.
	 */
	@Override
	public void destroySession(Current __current) {
	}

	@Override
	public void notifyInviteeInfo(IntPair info, Current __current) {
	}

	@Override
	public void pushMsgRpt(TextIntRecord msgRpt, MsgRptResultHolder value,
			Current __current) {
		}

	@Override
	public void pushSysMsg(NamedItemRecord item, final SysMsgResultHolder value,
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
			android.support.v4.a.c_2.a(MainApplication.getInstance()).b(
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
	public void pushUserMsg(LabeledItemRecord userMsg, UserMsgResultHolder value,
			Current __current) {
	}

	@Override
	public void competeFinished(AccountRef ref, CompeteFinishedResult result,
			Current __current) {
	}

	@Override
	public void dealInvite(AccountInfoData invite, CountHolder cnt,
			Current __current) {
	}
}
