/*
 * Collects a title, a message and up to two button labels with listeners through chained setters,
 * then create inflates dialog_normal_layout into a CustomDialog styled with R.style.Dialog and
 * fills it. Labels are resolved from string resource ids when each setter runs, so every setter
 * needs the context given to the constructor. A button whose label was never set is hidden. A
 * labelled button gets a click handler only if its listener was non-null when create ran, and that
 * handler reads the listener field again on each click.
 */
package com.dorritix.mossp.userclient.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;

public class DialogBuilder
{
	private Context context;
	/**
	 * Package-visible so PositiveButtonListener and NegativeButtonListener can read them when a
	 * button is clicked.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	private String title;
	private String positiveText;
	private String message;
	/**
	 * Stays false in this class, so created dialogs cannot be cancelled with the back key.
	 */
	private boolean cancelable = false;
	private View customView;
	private String negativeText;

	public DialogBuilder(Context context)
	{
		this.context = context;
	}

	public DialogBuilder setTitle(int titleId)
	{
		title = (String) context.getText(titleId);
		return this;
	}

	public DialogBuilder setPositiveButton(int titleId, DialogInterface.OnClickListener listener)
	{
		this.positiveText = (String) context.getText(titleId);
		this.positiveListener = listener;
		return this;
	}

	public DialogBuilder setMessage(String message)
	{
		this.message = message;
		return this;
	}

	public CustomDialog create()
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
		dialog.setCancelable(cancelable);
		View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) layout.findViewById(R.id.title)).setText(title);
		// A null label means setPositiveButton was never called; the button is then set to GONE,
		// which also frees its space in the layout.
		if (positiveText != null)
		{
			((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
			if (positiveListener != null)
			{
				((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(
						new PositiveButtonListener(this, dialog));
			}
		} else
		{
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}
		if (negativeText != null)
		{
			((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
			if (negativeListener != null)
			{
				((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(
						new NegativeButtonListener(this, dialog));
			}
		} else
		{
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}
		// A set message wins over customView; with neither, the message view keeps whatever the
		// layout defines.
		if (message != null)
		{
			((TextView) layout.findViewById(R.id.message)).setText(message);
		} else if (customView != null)
		{
			((LinearLayout) layout.findViewById(R.id.message)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.message)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		dialog.setContentView(layout);
		return dialog;
	}

	public DialogBuilder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener)
	{
		this.negativeText = (String) context.getText(negativeButtonText);
		this.negativeListener = listener;
		return this;
	}

}
