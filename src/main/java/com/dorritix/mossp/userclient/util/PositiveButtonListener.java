/*
 * Click handler that create attaches to the positive button; each click calls the builder's
 * positiveListener with the dialog and -1, DialogInterface.BUTTON_POSITIVE.
 */
package com.dorritix.mossp.userclient.util;

import android.view.View;

class PositiveButtonListener implements View.OnClickListener
{

	final DialogBuilder dialogBuilder;
	private final CustomDialog dialog;

    PositiveButtonListener(DialogBuilder dialogbuilder, CustomDialog customdialog)
	{
		dialogBuilder = dialogbuilder;
		this.dialog = customdialog;
	}

	@Override
	public void onClick(View v)
	{
		dialogBuilder.positiveListener.onClick(dialog, -1);
	}
}
