package com.app.library.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * The external storage ("sdcard"): whether it is mounted, and its free room.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Free room in megabytes.
     */
    public static long getSdcardFreeSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
