package com.dorritix.mossp.userclient.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * A file that is not (yet) a whole image decodes to null, as on the platform; Robolectric's own
 * BitmapFactory throws instead (e.g. for a courier photo the app shows while it is still being
 * downloaded).
 */
@Implements(BitmapFactory.class)
public class LenientBitmapFactory extends ShadowBitmapFactory {

	@Implementation
	protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
		try {
			return ShadowBitmapFactory.decodeFile(pathName, options);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
