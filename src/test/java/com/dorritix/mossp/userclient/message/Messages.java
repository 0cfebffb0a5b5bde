package com.dorritix.mossp.userclient.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.robolectric.android.controller.ActivityController;

import app.deal.ice.FlaggedRangeRecord;
import app.deal.ice.TransferBatchHolder;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.host.AppHarness;
import com.dorritix.mossp.userclient.ui.activity.MessageChatActivity;

/** Steps the message jobs share: a deal with a courier, its chat opened from the deals tab, sending in it. */
final class Messages {

	private Messages() {
	}

	/**
	 * A user with an account (AppHarness.newAccount) and system messages the stand-in holds for
	 * him before his first login, then the login, until the app says it has loaded the new
	 * messages.
	 */
	static String userWithMessagesWaiting(String phone, String... texts) {
		String userId = AppHarness.newAccount(phone);
		for (String text : texts) {
			AppHarness.server.pushSystemMessage(userId, "系统通知", text, false);
		}
		AtomicBoolean loaded = new AtomicBoolean();
		LocalBroadcastManager.getInstance(AppHarness.app()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				loaded.set(true);
			}
		}, new IntentFilter("com.userclient.loadnewmsg.finished"));
		AppHarness.logIn(userId, phone);
		assertTrue(AppHarness.pump(loaded::get, 5000));
		return userId;
	}

	/** A deal sent as the send tab sends it, once the stand-in's courier has taken it. */
	static String takenDeal(String userId) {
		String deal = AppHarness.sendDeal(userId);
		FlaggedRangeRecord range = new FlaggedRangeRecord();
		range.name = userId;
		range.start = 1;
		range.end = 10;
		TransferBatchHolder deals = new TransferBatchHolder();
		assertTrue(AppHarness.pump(() -> MainApplication.userSession.queryDealForUser(range, deals)
				&& deals.value.items.length == 1 && deals.value.items[0].statusCode >= 2, 5000));
		return deal;
	}

	/** The chat screen, opened with the chat button of the first deal on the deals tab. */
	static ActivityController<MessageChatActivity> chatFromDealsTab() {
		Activity tab = AppHarness.tab(3);
		ListView list = tab.findViewById(R.id.listview_current_indent);
		assertTrue(AppHarness.pump(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));
		AppHarness.row(list, 0).findViewById(R.id.button_information).performClick();
		return AppHarness.open(tab, MessageChatActivity.class);
	}

	/** Taps the box, types the text and sends it; true once it is sent (the box is cleared). */
	static boolean say(MessageChatActivity chat, String text) {
		EditText box = chat.findViewById(R.id.edittext_message_inputbox);
		// the tapped box has the focus (Robolectric keeps the activity's focus apart)
		box.requestFocus();
		shadowOf(chat).setCurrentFocus(box);
		box.performClick();
		box.setText(text);
		View send = chat.findViewById(R.id.button_send_message);
		assertEquals(View.VISIBLE, send.getVisibility());
		send.performClick();
		return AppHarness.pump(() -> box.getText().length() == 0, 5000);
	}

	/** Pumps until the screen shows a text matching the regular expression. */
	static void pumpUntilShown(Activity activity, String regex) {
		Pattern p = Pattern.compile("\\[" + regex + "\\]");
		if (!AppHarness.pump(() -> p.matcher(AppHarness.texts(activity)).find(), 5000)) {
			throw new AssertionError(regex + " not in " + AppHarness.texts(activity));
		}
	}
}
