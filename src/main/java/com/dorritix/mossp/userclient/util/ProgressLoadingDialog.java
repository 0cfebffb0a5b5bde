/*
 * Loading dialog whose factory builds it with the CustomProgressDialog style and a caller-chosen
 * layout, and records it in a static field. setMessage, setLoadingBackground and the focus
 * callback all act on that field. They therefore reach the most recently created dialog, which
 * need not be the instance they are called on.
 */
package com.dorritix.mossp.userclient.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.ui.activity.ExpressQueryActivity;

public class ProgressLoadingDialog extends Dialog
{

	private static ProgressLoadingDialog currentDialog = null;

	public ProgressLoadingDialog(Context context, int theme)
	{
		super(context, theme);
	}

	public static ProgressLoadingDialog createLoadingDialog(Context context, int layoutResId)
	{
		// 设置主题
		currentDialog = new ProgressLoadingDialog(context, R.style.CustomProgressDialog);
		currentDialog.setContentView(layoutResId);
		WindowManager.LayoutParams params = currentDialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		// Dialogs shown from ExpressQueryActivity leave the screen behind undimmed; everywhere
		// else it is dimmed to half brightness.
		if (!(context instanceof ExpressQueryActivity))
		{
			params.dimAmount = 0.5f;
			currentDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		return currentDialog;
	}

	public void setMessage(String message)
	{
		TextView tvLoadingMessage = (TextView) currentDialog
				.findViewById(R.id.id_tv_loadingmsg);
		if (tvLoadingMessage != null)
		{
			tvLoadingMessage.setText(message);
		}
	}

	public void setLoadingBackground(String theme)
	{
		// Only the green theme swaps the spinner image; other themes keep the layout's drawable,
		// and a null theme throws NullPointerException.
		if (theme.equals(ThemeHelper.greenTheme))
		{
			ImageView imageView = (ImageView) currentDialog
					.findViewById(R.id.loadingImageView);
			imageView.setBackgroundResource(R.drawable.progress_grass);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		if (currentDialog == null)
		{
			return;
		}

		ImageView imageView = (ImageView) currentDialog
				.findViewById(R.id.loadingImageView);
		AnimationDrawable progressAnimation = (AnimationDrawable) imageView
				.getBackground();
		progressAnimation.start();
	}

}
