package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.DealInfoEntry;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.VoicePlayListener;
import com.dorritix.mossp.userclient.util.VoiceReportManager;
import com.dorritix.mossp.userclient.util.task.CourierPhotoTask;
import com.dorritix.mossp.userclient.util.task.PagedQueryTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 当前订单: the user's deals in progress, read page by page from the server. Each row calls the
 * courier, opens the chat, cancels, pays or plays the voice order; the title button opens the deal
 * history.
 */
public class CurrExpressDealTabActivity extends BaseActivity implements VoicePlayListener {

	/** One entry per deal; the query task appends to this list, the adapter shows it. */
	ArrayList<DealInfoEntry> dataList = new ArrayList<DealInfoEntry>();

	IndentListAdapter adapter = null;

	ListView listView = null;

	LinearLayout noDataLayout = null;

	private Button historyButton = null;

	PagedQueryTask indentQueryTask = null;

	/** The last courier photo download started by the adapter. */
	CourierPhotoTask pendingTask = null;

	/** Plays the recording of a voice order. Created in onStart and released in onStop. */
	VoiceReportManager voicePlayer = null;

	/** Marks the deal whose recording is playing ("playing"), keyed by deal id. */
	HashMap<String, String> indentMap = new HashMap<String, String>();

	/** Pulses the chat button of the first row until the user has opened a chat from here. */
	Animation scaleAnimation = null;

	/** False once the deals were read; a failed read sets it again. */
	boolean needsRefresh2 = true;

	Handler uiHandler = new CurrExpressDealHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_curr_express_deal);

		listView = (ListView) findViewById(R.id.listview_current_indent);
		noDataLayout = (LinearLayout) findViewById(R.id.linearLayout_current_indent_no_data);
		historyButton = (Button) findViewById(R.id.button_history_express);

		adapter = new IndentListAdapter(this, this);
		listView.setAdapter(adapter);
		historyButton.setOnClickListener(new CurrExpressHistoryClickListener(this));

		if (PrefsUtil.isIndentMsgIconAnimation()) {
			scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(500);
			scaleAnimation.setRepeatCount(Animation.INFINITE);
			scaleAnimation.setRepeatMode(Animation.REVERSE);
		}
	}

	/**
	 * The deals change on the server (compete, cancel, payment), so they are read again each time
	 * the screen shows. Without an account there are none to read.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (TextUtils.isEmpty(PrefsUtil.getUserId())) {
			dataList.clear();
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			uiHandler.sendEmptyMessage(87);
		}
	}

	@Override
	protected void onStart() {
		if (voicePlayer == null) {
			voicePlayer = new VoiceReportManager(this);
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (voicePlayer != null) {
			voicePlayer.release();
			voicePlayer = null;
		}
		super.onStop();
	}

	@Override
	public void onPlayStart(String transId, String playContent) {
		Message msg = uiHandler.obtainMessage();
		msg.what = 52;
		msg.obj = transId;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void onPlayStop(String transId, String playContent) {
		Message msg = uiHandler.obtainMessage();
		msg.what = 53;
		msg.obj = transId;
		uiHandler.sendMessage(msg);
	}

	// A finished or failed playback frees the play button like a stop.
	@Override
	public void onPlayComplete(String transId, String playContent) {
		onPlayStop(transId, playContent);
	}

	@Override
	public void onVoiceReportError(String transId, String playContent) {
		onPlayStop(transId, playContent);
	}
}
