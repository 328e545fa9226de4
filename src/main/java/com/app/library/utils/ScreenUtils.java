/*
 * Reads the width from the system resources' display metrics on each call, so it follows rotation;
 * the single instance holds no state.
 */
package com.app.library.utils;

import android.content.res.Resources;

/**
 * The screen's size in pixels.
 */
public final class ScreenUtils {

    private static final ScreenUtils INSTANCE = new ScreenUtils();

    private ScreenUtils() {
    }

    public static ScreenUtils getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
