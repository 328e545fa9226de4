/*
 * Recursively deletes files, here the videogo folder in the app's files directory.
 */
package com.videogo.util;

import android.app.Application;

import java.io.File;

public class StorageUtils {
    /** 删除 SDK 保存在本地的用户文件 */
    public static void clearLocalData(Application app) {
        delete(new File(app.getFilesDir(), "videogo"));
    }

    static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory; listFiles gives
        // null for a plain file.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
