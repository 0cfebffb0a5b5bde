/*
 * Robolectric tests for the rules behind the message jobs, each run between AppHarness.setUp and
 * tearDown. The first test logs in a user with 21 waiting system messages, sends two chat lines
 * whose answers arrive after the chat is closed, then checks that the message tab's rows and tab
 * badge show a dot and clear as each conversation is read. The second test calls
 * LinkDownloadTask.unzip directly on archives built by the zip helper, then runs a link download
 * for a page the server does not host. The systemMessages and assertDot helpers read the stored
 * rows and the badges.
 */
package com.dorritix.mossp.userclient.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.deal.ice.ChatMessage;
import app.deal.ice.MsgType;
import app.deal.ice.NamedItemRecord;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.MainTabHostActivity;
import com.dorritix.mossp.userclient.ui.activity.MessageChatActivity;
import com.dorritix.mossp.userclient.ui.activity.SystemMessageDetailActivity;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.task.LinkDownloadTask;

/** The rules the message jobs rest on: unread counts, and where a link message's zip may unpack. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

	@Before
	public void setUp() {
		AppHarness.setUp();
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	@Test
	public void unreadCountsCountEveryMessageShowADotPastNineAndClearWhenRead() {
		// 21 messages wait: the offline fetch takes them a page of 20 at a time
		String[] texts = new String[21];
		// 21 is one more than the page size of 20, so the offline fetch needs a second page; the
		// count of 21 checked below shows both pages arrived.
		for (int i = 0; i < texts.length; i++) {
			texts[i] = "通知" + i;
		}
		String userId = Messages.userWithMessagesWaiting("13800000093", texts);
		Messages.takenDeal(userId);
		// Delaying the answers by a second lets them arrive after the chat is destroyed, so both
		// count as unread.
		AppHarness.server.replyDelayMillis = 1000;
		ActivityController<MessageChatActivity> chat = Messages.chatFromDealsTab();
		assertTrue(Messages.say(chat.get(), "在吗？"));
		assertTrue(Messages.say(chat.get(), "几点到？"));
		chat.pause().stop().destroy();

		MainTabHostActivity host = AppHarness.host(4);
		Activity tab = host.getLocalActivityManager().getCurrentActivity();
		ListView list = tab.findViewById(R.id.listview_message);
		// Child 4 is the badge of the same tab that host(4) opened.
		TextView tabBadge = host.getTabHost().getTabWidget().getChildTabViewAt(4).findViewById(R.id.textview_tab_badge);
		// two answers came while the chat was closed; 21 system messages and the tab's 23 show as a dot
		Messages.pumpUntilShown(tab, "2\\] \\[[^]]*\\] \\[[^]]*件\\] \\[褚明辉：收到您的消息“几点到？”，我会尽快处理。");
		assertEquals(21, systemMessages());
		// Row 0 is the system row: 21 unread is past nine, so it shows a dot; the tab badge sums
		// 21 + 2 = 23, also a dot.
		assertDot(list.getChildAt(0).findViewById(R.id.textview_newmsgcount));
		assertDot(tabBadge);

		// reading the conversation clears its count
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The click only records an intent, so the chat is built from that intent to actually read
		// the conversation.
		ActivityController<MessageChatActivity> again = Robolectric.buildActivity(MessageChatActivity.class,
				shadowOf(tab).getNextStartedActivity()).setup();
		Messages.pumpUntilShown(again.get(), "褚明辉：收到您的消息“在吗？”，我会尽快处理。");
		again.pause().stop().destroy();
		assertTrue(AppHarness.pump(() -> list.getChildAt(1).findViewById(R.id.textview_newmsgcount).getVisibility() == View.GONE, 5000));
		// The system messages are still unread, so the tab keeps its dot.
		assertDot(tabBadge);

		// reading the system messages clears theirs
		list.performItemClick(list.getChildAt(0), 0, 0);
		Robolectric.buildActivity(SystemMessageDetailActivity.class, shadowOf(tab).getNextStartedActivity())
				.setup().pause().stop().destroy();
		assertTrue(AppHarness.pump(() -> list.getChildAt(0).findViewById(R.id.textview_newmsgcount).getVisibility() == View.GONE, 5000));
		// Only once both rows are read does the tab badge hide.
		assertEquals(View.GONE, tabBadge.getVisibility());
	}

	/**
	 * Opens and closes its own database handle on each call, so each count sees the current rows.
	 */
	private static int systemMessages() {
		ExpressDatabase db = new ExpressDatabase(AppHarness.app(), true);
		int n = db.getSystemMsgs().size();
		db.close();
		return n;
	}

	/**
	 * A dot is a visible badge with empty text and the unread_dot background; all three together
	 * tell it apart from a numbered or hidden badge.
	 */
	private static void assertDot(View badge) {
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("", ((TextView) badge).getText().toString());
		assertEquals(R.drawable.unread_dot, shadowOf(badge.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aLinkPageUnpacksOnlyInsideItsFolderAndAFailedDownloadStoresNothing() throws Exception {
		File zip = new File(AppHarness.app().getCacheDir(), "page.zip");
		zip(zip, "index.html", "img/logo.png");
		LinkDownloadTask.unzip(zip, StoragePaths.getSystemMsgPagePath("m1"));
		assertTrue(new File(StoragePaths.getSystemMsgPagePath("m1"), "img/logo.png").isFile());

		// an entry reaching out of the folder, or into a sibling whose name starts the same, is refused
		String dir = StoragePaths.getSystemMsgPagePath("m2");
		// "../m22" lands in a sibling folder whose path begins with the same text as m2, so a
		// plain string-prefix check would let it through.
		for (String bad : new String[] {"../escaped.html", "../m22/escaped.html"}) {
			zip(zip, "index.html", bad);
			try {
				LinkDownloadTask.unzip(zip, dir);
				fail(bad);
			} catch (IOException expected) {
				// The refusal must come before anything is written outside the folder.
				assertFalse(new File(dir, bad).exists());
			}
		}

		// the stand-in's web server has no such page: nothing is stored
		NamedItemRecord link = new NamedItemRecord();
		link.item = new ChatMessage();
		link.item.clientId = "m3";
		link.item.msgType = MsgType.MsgTypeLink;
		// The receiver holds the page's url, which the server has no page for.
		link.item.receiver = AppHarness.server.linkPageUrl("m3");
		// run() is called directly, so the download finishes before the asserts.
		new LinkDownloadTask(link).run();
		assertEquals(0, systemMessages());
		assertFalse(new File(StoragePaths.getSystemMsgPagePath("m3")).exists());
	}

	private static void zip(File zip, String... names) throws IOException {
		// Each call overwrites the archive, and every entry gets the same small HTML body.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : names) {
				out.putNextEntry(new ZipEntry(name));
				out.write("<html></html>".getBytes("UTF-8"));
				out.closeEntry();
			}
		}
	}
}
