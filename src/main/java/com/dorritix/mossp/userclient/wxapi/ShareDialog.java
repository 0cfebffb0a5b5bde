package com.dorritix.mossp.userclient.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.View;

import com.dorritix.mossp.userclient.R;

/**
 * The share panel: WeChat friend, WeChat moments, Weibo and SMS. The four buttons and the outer
 * layer all report to the one listener given to create, which tells them apart by view id.
 */
public class ShareDialog extends Dialog
{

	public ShareDialog(Context context, int theme)
	{
		super(context, theme);
	}

	/**
	 * Builds the panel on the given activity; the caller shows and dismisses it.
	 */
	public static ShareDialog create(Activity activity, View.OnClickListener listener)
	{
		ShareDialog dialog = new ShareDialog(activity, R.style.DialogStyle);
		dialog.setContentView(R.layout.share_dialog);
		// The outer layer fills the screen so a tap beside the panel reaches the listener.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.findViewById(R.id.linearlayout_express_share).setOnClickListener(listener);
		dialog.findViewById(R.id.btn_share_wx_friend).setOnClickListener(listener);
		dialog.findViewById(R.id.btn_share_wx_circleOfFriends).setOnClickListener(listener);
		dialog.findViewById(R.id.btn_share_sina).setOnClickListener(listener);
		dialog.findViewById(R.id.btn_share_sms).setOnClickListener(listener);
		return dialog;
	}
}
