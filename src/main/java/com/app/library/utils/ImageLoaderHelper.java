package com.app.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows images from URLs through Universal Image Loader, which it sets up on first use.
 */
public class ImageLoaderHelper {

    private final ImageLoader loader = ImageLoader.getInstance();
    private DisplayImageOptions options = new DisplayImageOptions.Builder().build();

    public ImageLoaderHelper(Context context) {
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /**
     * The options that each display starts from.
     */
    public void setOptions(DisplayImageOptions options) {
        this.options = options;
    }

    /**
     * Each display starts from options that show this picture while loading and on failure.
     */
    public void setOptions(int placeholderRes) {
        this.options = new DisplayImageOptions.Builder().showImageOnLoading(placeholderRes)
                .showImageOnFail(placeholderRes).build();
    }

    public void display(String url, ImageView imageView, ImageLoadingListener listener,
            boolean cacheInMemory, boolean cacheOnDisk) {
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cloneFrom(options)
                .cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk).build();
        loader.displayImage(url, imageView, displayOptions, listener);
    }
}
