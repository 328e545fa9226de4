/*
 * Small helpers for reading streams, formatting times, clearing the cache, making session ids and
 * checking string shapes.
 */
package com.videogo.util;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class StreamUtils {
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String readToString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            // Decoding only after every byte is buffered keeps multi-byte UTF-8 characters split
            // across 4096-byte chunks intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static String formatTime(Calendar time) {
        // A fresh formatter on each call because SimpleDateFormat is not thread-safe; it uses the
        // default time zone, and null gives null.
        return time == null ? null : new SimpleDateFormat(TIME_FORMAT).format(time.getTime());
    }

    /** 删除 SDK 的缓存文件 */
    public static void clearCache(Application app) {
        StorageUtils.delete(new File(app.getCacheDir(), "videogo"));
    }

    /** 新的会话标识 */
    public static String getUuid(Application app) {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isIpAddress(String s) {
        return s != null && s.matches("(\\d{1,3}\\.){3}\\d{1,3}");
    }

    public static boolean isNumeric(String s) {
        return s != null && s.matches("\\d+");
    }
}
