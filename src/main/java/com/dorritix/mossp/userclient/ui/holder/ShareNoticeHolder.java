/*
 * Exposes the notice-recipient button and share text view as public fields, both found by ID when
 * the holder is built from an activity whose content view is set.
 */
package com.dorritix.mossp.userclient.ui.holder;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

public class ShareNoticeHolder extends BaseViewHolder {
	public Button noticeRecipientButton;;
	public TextView shareText;

	public ShareNoticeHolder(Activity activity) {
		noticeRecipientButton = (Button) activity.findViewById(R.id.button_noticeThe_recipient);
		shareText = (TextView) activity.findViewById(R.id.textview_share);

	}

}
