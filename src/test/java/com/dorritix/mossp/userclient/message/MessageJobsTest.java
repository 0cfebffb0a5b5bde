package com.dorritix.mossp.userclient.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.ExpressQueryInfo;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.MessageChatActivity;
import com.dorritix.mossp.userclient.ui.activity.SystemMessageDetailActivity;
import com.dorritix.mossp.userclient.util.StoragePaths;

/** Chatting with the courier of a deal, and the message centre, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

	@Before
	public void setUp() {
		AppHarness.setUp();
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	@Test
	public void chatWithTheCourierOfADealInTextAndVoice() throws Exception {
		String userId = AppHarness.registerUser("13800000091");
		String deal = Messages.takenDeal(userId);
		MessageChatActivity chat = Messages.chatFromDealsTab().get();
		// the header shows the deal's address and piece count
		assertEquals("上海市黄浦区西藏中路120号3楼 1件", AppHarness.text(chat, R.id.textview_address_packageNum));
		EditText box = chat.findViewById(R.id.edittext_message_inputbox);
		View send = chat.findViewById(R.id.button_send_message);

		// an empty box offers no send button, so nothing empty is sent
		assertEquals(View.GONE, send.getVisibility());
		assertTrue(Messages.say(chat, "请下午三点来取件"));
		Messages.pumpUntilShown(chat, "褚明辉：收到您的消息“请下午三点来取件”，我会尽快处理。");
		assertTrue(Messages.say(chat, "放在门卫室"));
		Messages.pumpUntilShown(chat, "褚明辉：收到您的消息“放在门卫室”，我会尽快处理。");
		assertEquals("", box.getText().toString());
		assertEquals(View.GONE, send.getVisibility());

		// a voice message: held down, the recorder writes the record file, let go after two seconds
		chat.findViewById(R.id.button_voice_cut).performClick();
		View speak = chat.findViewById(R.id.button_voice_speak);
		assertEquals(View.VISIBLE, speak.getVisibility());
		speak.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
		byte[] voice = new byte[120 * 1024];
		new Random(9).nextBytes(voice);
		Files.write(new File(StoragePaths.getRecordFilePath()).toPath(), voice);
		TextView countdown = ShadowDialog.getLatestDialog().findViewById(R.id.textview_message_countdown);
		assertTrue(AppHarness.pump(() -> "27秒".equals(countdown.getText().toString()), 5000));
		speak.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));

		// three messages of mine and three answers; the courier answers a voice by voice, as long
		ExpressDatabase db = new ExpressDatabase(AppHarness.app(), true);
		assertTrue(AppHarness.pump(() -> db.getExpressMsgDetails(deal).size() == 6, 5000));
		ExpressQueryInfo[] voices = new ExpressQueryInfo[2];
		for (Object row : db.getExpressMsgDetails(deal)) {
			ExpressQueryInfo m = (ExpressQueryInfo) row;
			voices[m.getState()] = TextUtils.isEmpty(m.getCourierPhone()) ? voices[m.getState()] : m;
		}
		db.close();
		ExpressQueryInfo sent = voices[1];
		assertTrue(sent.getPriority() >= 2);
		assertEquals(sent.getPriority(), voices[0].getPriority());
		String seconds = "[" + sent.getPriority() + "\"]";
		assertTrue(AppHarness.pump(() -> AppHarness.texts(chat).indexOf(seconds) != AppHarness.texts(chat).lastIndexOf(seconds), 5000));

		// the voice went up whole and is kept under its id; the answer came down into its own file
		File back = new File(AppHarness.app().getCacheDir(), "back.amr");
		assertTrue(MainApplication.userSession.downloadResource(userId, sent.getCourierPhone(), back.getPath()));
		assertArrayEquals(voice, Files.readAllBytes(back.toPath()));
		assertArrayEquals(voice, Files.readAllBytes(new File(StoragePaths.getMsgVoicePath(sent.getCourierPhone())).toPath()));
		byte[] answer = Files.readAllBytes(new File(StoragePaths.getMsgVoicePath(voices[0].getCourierPhone())).toPath());
		assertEquals("#!AMR\n", new String(answer, 0, 6, "US-ASCII"));
	}

	@Test
	public void messageCentreListsConversationsAndSystemMessagesAndDeletes() {
		// a system message waits on the stand-in before the first login: fetched offline after it
		String userId = Messages.userWithMessagesWaiting("13800000092", "春节期间正常收派");
		String deal = Messages.takenDeal(userId);

		// I leave the chat before the courier answers: his answer counts as unread
		AppHarness.server.replyDelayMillis = 1000;
		ActivityController<MessageChatActivity> chat = Messages.chatFromDealsTab();
		assertTrue(Messages.say(chat.get(), "几点到？"));
		chat.get().findViewById(R.id.button_messagechat_cancel).performClick();
		assertTrue(chat.get().isFinishing());
		chat.pause().stop().destroy();

		// a link message: its zip page is fetched from the stand-in's web server and unpacked
		AppHarness.server.pushSystemMessage(userId, "周末运费八折", "本周六、周日寄件运费八折。", true);
		Activity tab = AppHarness.tab(4);
		// rows: unread count, time, then the system row's name or the deal's address, and the last
		// message (of the system messages the newest: here both came within a second)
		Messages.pumpUntilShown(tab, "2\\] \\[[^]]*\\] \\[系统消息\\] \\[(\\[链接\\]|春节期间正常收派)");
		Messages.pumpUntilShown(tab, "1\\] \\[[^]]*\\] \\[上海市黄浦区西藏中路120号3楼 1件\\] \\[褚明辉：收到您的消息“几点到？”，我会尽快处理。");

		ListView list = tab.findViewById(R.id.listview_message);
		list.performItemClick(list.getChildAt(0), 0, 0);
		SystemMessageDetailActivity detail = Robolectric.buildActivity(SystemMessageDetailActivity.class,
				shadowOf(tab).getNextStartedActivity()).setup().get();
		assertTrue(AppHarness.texts(detail).contains("[春节期间正常收派]"));
		ListView messages = detail.findViewById(R.id.listView_systemMessage);
		WebView page = null;
		for (int i = 0; i < messages.getChildCount(); i++) {
			WebView w = messages.getChildAt(i).findViewById(R.id.webView_systemMessage);
			page = w.getVisibility() == View.VISIBLE ? w : page;
		}
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page).getLastLoadDataWithBaseURL();
		assertTrue(loaded.data, loaded.data.contains("<h1>周末运费八折</h1><p>本周六、周日寄件运费八折。</p>"));
		assertTrue(loaded.baseUrl.startsWith("file://" + StoragePaths.getSystemMsgPagePath("")));

		// a long press on the conversation and 确认 delete it
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(AppHarness.pump(() -> list.getAdapter().getCount() == 1, 5000));
		ExpressDatabase db = new ExpressDatabase(AppHarness.app(), true);
		assertEquals(null, db.getExpressMsg(deal));
		assertEquals(0, db.getExpressMsgDetails(deal).size());
		db.close();
	}
}
