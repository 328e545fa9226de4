package com.app.library.utils;

import android.util.Log;

/**
 * Debug log lines tagged with the caller's class name.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(Class<?> cls, String message) {
        Log.d(cls.getSimpleName(), message);
    }
}
