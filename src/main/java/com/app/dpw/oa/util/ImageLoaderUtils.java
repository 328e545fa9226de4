package com.app.dpw.oa.util;

import android.widget.ImageView;

import com.app.library.utils.ImageLoaderHelper;

/** Shows a picture from its url in an image view. */
public final class ImageLoaderUtils {
	private ImageLoaderUtils() {
	}

	public static void display(String url, ImageView imageView) {
		new ImageLoaderHelper(imageView.getContext()).display(url, imageView, null, true, true);
	}
}
