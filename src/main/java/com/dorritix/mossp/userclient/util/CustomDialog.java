/*
 * Dialog subclass that only passes its context and theme style to Dialog.
 */
package com.dorritix.mossp.userclient.util;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog
{
	public CustomDialog(Context context, int theme)
	{
		super(context, theme);
	}
}
