/*
 * Drives the chat screen from UI-thread messages: scroll restore, voice play and stop marks,
 * message reloads, storing a sent message, and voice sends. The voice chain runs in order: the
 * touch listener or timer handler starts a VoiceUploadTask on uiHandler. Code 38 then builds and
 * runs a CommitTask. Code 50 stores the sent message locally and copies the recording under its
 * resource id. Codes 51 and 39 report failure. Success and both failures end in resetSendState.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.ExpressDetail;
import com.dorritix.mossp.userclient.data.ExpressQueryInfo;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.task.CommitTask;

import app.deal.ice.ChatMessage;
import app.deal.ice.MsgType;
import app.deal.ice.ReportState;

class MessageChatHandler extends Handler {
	final MessageChatActivity activity;

	MessageChatHandler(MessageChatActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 恢复列表滚动的效果
			case 54:
				// Code 54 moves the list back to the saved position and top offset. It then turns
				// auto-scroll back on, which cases 52 and 53 switched off so their refresh would
				// not jump to the bottom.
				activity.chatListView.setSelectionFromTop(
						activity.savedScrollPosition, activity.savedScrollTop);
				activity.chatListView
						.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				break;

			// 更新语音播放键状态,判断是否是同一条消息
			case 52:
				// 触发播放的单号
				String playId=(String) msg.obj;

				// 先看是否是同一条消息
				if (activity.transId.equals(playId)) {
					// 同一条消息就更新录音订单的播放键
					activity.voiceOrderButton.setEnabled(false);
					// transId must be non-null here, since equals is called on it.
					activity.voiceOrderButton
							.setBackgroundResource(R.drawable.ic_btn_voiceplaystart_selected);
				} else {
					// 不是同一条消息就标记列表中的播放状态
					activity.playingVoiceIds.put(playId, "playing");
					activity.chatListView
							.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
					// Refreshes the list rows after playingVoiceIds changes; the play mark is
					// stored under the message id with the value "playing".
					activity.chatAdapter.notifyDataSetChanged();

					// Posting 54 queues the scroll restore behind pending messages, so it runs
					// after this refresh has been handled rather than inside it.
					Message nseMessage=activity.uiHandler.obtainMessage();
					nseMessage.what=54;
					activity.uiHandler.sendMessage(nseMessage);
				}

				break;
			case 53:
				// 触发停止的单号
				String stopId=(String) msg.obj;

				// 先看是否是同一条消息
				if (activity.transId.equals(stopId)) {
					// 同一条消息就更新录音订单的播放键
					activity.voiceOrderButton.setEnabled(true);
					activity.voiceOrderButton
							.setBackgroundResource(R.drawable.ic_voice_play_start);

				} else {
					// 不是同一条消息就移除列表中的播放状态
					activity.playingVoiceIds.remove(stopId);
					// This mirrors case 52: auto-scroll off, refresh, then queue 54 to restore the
					// scroll position.
					activity.chatListView
							.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
					activity.chatAdapter.notifyDataSetChanged();

					Message nseMessage=activity.uiHandler.obtainMessage();
					nseMessage.what=54;
					activity.uiHandler.sendMessage(nseMessage);
				}
				break;
			case 48:
				// Code 48 reloads every stored message for transId, then selects the last row. The
				// count check avoids selecting index -1 on an empty list.
				ExpressDatabase db=new ExpressDatabase(
						MainApplication.getInstance(), true);
				activity.chatMessages = db
						.getExpressMsgDetails(activity.transId);
				activity.chatAdapter.notifyDataSetChanged();
				if (activity.chatAdapter.getCount() > 0)
					activity.chatListView.setSelection(activity.chatAdapter
							.getCount() - 1);
				db.close();
				break;
			// 发送消息成功
			case 50:
				System.out.println("发送消息成功");
				// Code 50 runs after a successful send. It writes an update record and a detail
				// record for the sent message, then reloads. The field mapping is fixed: chat text
				// goes in companyName and courierName, the reply title in expressId and
				// companyName, the summary in expressNo, and transId in remark. Keep it in step
				// with the code that reads these records.
				db=new ExpressDatabase(
						MainApplication.getInstance(), false);
				ExpressDetail expressDetail=new ExpressDetail();
				expressDetail.setExpressNo(activity.transId);
				expressDetail
						.setCompanyName(activity.messageInputBox.getText().toString());
				expressDetail
						.setExpressId(activity.sendMessageTask.response.value.title);
				db.updateExpressMsg(expressDetail);

				ExpressQueryInfo e=new ExpressQueryInfo();
				e.setCourierName(activity.messageInputBox.getText().toString());
				e.setState(1);
				// Voice sends also store the resource id in courierPhone and the seconds in
				// priority.
				if (activity.voiceResourceId != null) {
					e.setCourierPhone(activity.voiceResourceId);
					e.setPriority(activity.voiceSeconds);
				}

				e.setCompanyName(activity.sendMessageTask.response.value.title);
				e.setExpressNo(activity.sendMessageTask.response.value.summary);
				e.setRemark(activity.transId);

				db.insertExpressMsgDetail(e);
				// Reloads before db.close, since the reload needs the open database.
				activity.chatMessages = db
						.getExpressMsgDetails(activity.transId);

				db.close();

				activity.chatAdapter.notifyDataSetChanged();
				if (activity.chatAdapter.getCount() > 0)
					activity.chatListView.setSelection(activity.chatAdapter
							.getCount() - 1);
				// The box is cleared only after its text has been copied into both records;
				// clearing it earlier would store empty text.
				activity.messageInputBox.setText("");

				// Only voice sends copy the fixed recording file to a path keyed by the resource
				// id, so the next recording cannot overwrite it.
				if (activity.voiceResourceId != null) {
					StoragePaths.copyFile(StoragePaths.getRecordFilePath(),
							StoragePaths.getMsgVoicePath(activity.voiceResourceId));
				}
				activity.resetSendState();

				break;

			case 51:
				System.out.println("发送消息失败");
				Toast.makeText(activity, "发送消息失败!",
						Toast.LENGTH_SHORT).show();
				activity.resetSendState();
				break;
			case 38:
				// Code 38 arrives from VoiceUploadTask with the new resource id as a String in
				// msg.obj.
				System.out.println("语音资源上传成功");
				// 保存上传返回的语音资源标识
				activity.voiceResourceId = (String) msg.obj;

				// 准备发送语音消息
				activity.sendMessageTask = new CommitTask(activity.uiHandler,
						MainApplication.userSession);
				// The reply comes back on uiHandler, and case 50 reads sendMessageTask.response.
				// voiceResourceId being set marks the send as voice.
				activity.sendMessageTask.request.name = PrefsUtil.getUserId();
				// The courier's user id is the recipient of the message.
				activity.sendMessageTask.request.code = activity.courierUserId;
				activity.sendMessageTask.request.key = new ChatMessage();
				activity.sendMessageTask.request.key.clientId = "";
				// 内容是当前userid
				activity.sendMessageTask.request.key.content = PrefsUtil
						.getUserId();
				// 不需要状态报告
				activity.sendMessageTask.request.key.stateReport = ReportState.StateRptNoNeed;
				activity.sendMessageTask.request.key.target = "";
				// 固定是voice
				activity.sendMessageTask.request.key.msgType = MsgType.MsgTypeVoice;
				activity.sendMessageTask.request.key.sender = "";
				// 输入框内容
				activity.sendMessageTask.request.key.receiver = activity.messageInputBox
						.getText().toString();
				// 语音资源标识
				activity.sendMessageTask.request.key.extra = activity.voiceResourceId;
				// 当前订单id
				activity.sendMessageTask.request.key.signature = activity.transId;
				// 录音秒数
				activity.sendMessageTask.request.key.timestamp = activity.voiceSeconds;
				// Starts the send; its reply returns as code 50 or 51.
				activity.sendMessageTask.execute("");
				break;
			case 39:

				// Code 39 ends a failed upload with a toast and resetSendState, so no CommitTask
				// is built.
				System.out.println("语音资源上传失败");
				Toast.makeText(activity, "语音发送失败!",
						Toast.LENGTH_SHORT).show();
				activity.resetSendState();

				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
