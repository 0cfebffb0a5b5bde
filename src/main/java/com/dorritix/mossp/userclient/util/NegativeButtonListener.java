/*
 * Click handler that create attaches to the negative button; each click calls the builder's
 * negativeListener with the dialog and -2, DialogInterface.BUTTON_NEGATIVE.
 */
package com.dorritix.mossp.userclient.util;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener
{
	final DialogBuilder dialogBuilder;
	private final CustomDialog dialog;

	NegativeButtonListener(DialogBuilder dialogbuilder, CustomDialog customdialog)
	{
		dialogBuilder = dialogbuilder;
		dialog = customdialog;
	}

	@Override
	public void onClick(View v)
	{
		dialogBuilder.negativeListener.onClick(dialog, -2);
	}
}
