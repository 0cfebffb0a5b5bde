/*
 * Fades a loaded bitmap in over 500 ms, but only the first time its URI completes; loadedUris
 * records each URI shown, so later loads of the same image appear without the animation.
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

/** 设置图片显示动画 */
public class FadeInImageLoadingListener extends SimpleImageLoadingListener {

    /**
     * Static, so one record is shared by every instance.
     */
    public static final List loadedUris = Collections.synchronizedList(new LinkedList());

    // 图片显示动画
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUris.add(imageUri);
                System.out.println("===> loading " + imageUri);
            }
        }
    }
}
