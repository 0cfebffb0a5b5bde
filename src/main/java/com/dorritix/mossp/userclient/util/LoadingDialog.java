/*
 * Dialog that starts the frame animation on imageView_commerce_load when its window gains or loses
 * focus. Nothing happens while the static instance field is null, and the view's background must
 * be an AnimationDrawable.
 */
package com.dorritix.mossp.userclient.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.dorritix.mossp.userclient.R;

public class LoadingDialog extends Dialog
{

	private static LoadingDialog instance = null;

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		if (instance == null)
		{
			return;
		}
		ImageView imageView = (ImageView) instance.findViewById(R.id.imageView_commerce_load);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}

	protected LoadingDialog(Context context)
	{
		super(context);
	}

}
