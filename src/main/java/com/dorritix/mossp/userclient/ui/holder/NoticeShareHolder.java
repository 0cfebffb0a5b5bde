/*
 * Looks up the same two views as the other share holders, the notice-recipient button and the
 * share text, from the activity's content view at construction.
 */
package com.dorritix.mossp.userclient.ui.holder;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

public class NoticeShareHolder extends BaseViewHolder{
	public Button noticeRecipientButton;
	public TextView shareText;
	
	public NoticeShareHolder(Activity activity) {
		noticeRecipientButton = (Button) activity.findViewById(R.id.button_noticeThe_recipient);
		shareText = (TextView) activity.findViewById(R.id.textview_share);
				
	}

}
