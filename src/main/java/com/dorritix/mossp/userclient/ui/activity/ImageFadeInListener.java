/*
 * Fades in an image the first time its URI finishes loading and shows it without animation on
 * later loads. Shown URIs are remembered in one static list shared by every instance.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageFadeInListener extends SimpleImageLoadingListener {

	/**
	 * The list is synchronized and shared process-wide; nothing here removes entries, so it grows
	 * by one per distinct URI.
	 */
	public static final List shownImageUris = Collections.synchronizedList(new LinkedList());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A failed or empty load passes a null bitmap, so nothing is animated or recorded.
		if (loadedImage != null) {
			// The cast requires this listener to be attached only to ImageView targets.
			ImageView imageView = (ImageView) view;
			// contains is a linear scan of the linked list, so each check costs more as more URIs
			// are recorded.
			boolean flag = shownImageUris.contains(imageUri) ? false : true;
			if (flag) {
				// The fade lasts 500 milliseconds; a URI seen before skips it.
				FadeInBitmapDisplayer.animate(imageView, 500);
				// Recording the URI after the first fade makes later loads of the same image skip
				// the animation.
				shownImageUris.add(imageUri);
			}
		}
	}

}
