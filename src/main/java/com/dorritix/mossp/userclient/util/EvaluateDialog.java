/*
 * Shows a non-cancelable, centred rating dialog over a half-dimmed background, with two tappable
 * areas, evaluate and refuse. Only one Dialog is kept, in a field. Creating a new dialog first
 * dismisses the old one, and dismiss clears the field, so a second dismiss call does nothing.
 */
package com.dorritix.mossp.userclient.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

public class EvaluateDialog
{
	private Dialog dialog = null;

	private void createDialog(Context context, boolean cancelable)
	{
		dismissDialog();
		dialog = new Dialog(context, R.style.DialogStyle);
		//设置用户点击返回键能否取消Dialog
		dialog.setCancelable(cancelable);
		//设置Window所在的gravity
		dialog.getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// 0.5 dims what lies behind to half brightness, and alpha 1.0 keeps the dialog itself
		// fully opaque.
		params.dimAmount = 0.5f;
		params.alpha = 1.0f;
		dialog.getWindow().setAttributes(params);
	}

	private void dismissDialog()
	{
		if (dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
	}

	public void dismiss()
	{
		dismissDialog();
	}

	public void showEvaluate(final Context context, View.OnClickListener listener, String text, int color)
	{
		createDialog(context, false);
		dialog.setContentView(R.layout.evaluatedialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		RelativeLayout evaluate = (RelativeLayout) dialog.findViewById(R.id.ll_evaluate);
		RelativeLayout refuse = (RelativeLayout) dialog.findViewById(R.id.ll_refuse);
		// Only colour value 1 switches to the pink background, tips text and images; any other
		// value keeps the layout's own look.
		if (color == 1)
		{
			dialog.findViewById(R.id.layout_evaluate).setBackgroundResource(R.drawable.shape_rcorner_20_ffdede);
			TextView textTips = (TextView) dialog.findViewById(R.id.tv_text);
			textTips.setText(R.string.text_encouragetips_pink);
			textTips.setTextColor(context.getResources().getColor(R.color.color_ff7bd5));
			evaluate.setBackgroundResource(R.drawable.img_bg_evaluate_pink);
			dialog.findViewById(R.id.img_evaluate).setVisibility(View.VISIBLE);
			refuse.setBackgroundResource(R.drawable.img_bg_refuse_pink);
			dialog.findViewById(R.id.img_refuse).setVisibility(View.VISIBLE);

		}
		// One listener serves both areas, so it has to tell them apart by view id, ll_evaluate or
		// ll_refuse.
		evaluate.setOnClickListener(listener);
		refuse.setOnClickListener(listener);
		dialog.show();
	}

}
