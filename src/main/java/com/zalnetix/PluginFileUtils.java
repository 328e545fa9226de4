/*
 * Manages the plugin dex and its odex under files/dynamic and keeps their rows in the record
 * database in step. checkFile compares a file's MD5 and SDK version with its record.
 * handleMissingDex and resetDex go through removeDex, which deletes both files and their records,
 * and handleMissingDex then calls restoreDex, which copies the dex from its source and writes a
 * fresh record.
 */
package com.zalnetix;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 描述: 动态文件的命名、校验、删除、恢复和重置, 以及它们的记录
 *
 * The dex and its odex live in the app's files/dynamic folder. The dex is obtained again from its
 * source, a file of the dex's name in the app's files folder, and recorded with the source's time as
 * its dynamic version.
 */
final class PluginFileUtils {
    private static final String TAG = "PluginFileUtils";

    static final PluginRecordMapper recordMapper = new PluginRecordMapper();

    private PluginFileUtils() {
    }

    static String getOdexName(String dexName) {
        // Strips only a trailing .dex: amapdynamic_6.dex gives amapdynamic_6.odex, while lib gives
        // lib.odex.
        return dexName.replaceFirst("\\.dex$", "") + ".odex";
    }

    /**
     * e.g. sdk amapdynamic with version 5 gives amapdynamic_5.dex.
     */
    static String getDexFileName(String sdkName, String version) {
        return sdkName + "_" + version + ".dex";
    }

    static String getFilePath(Context context, String name) {
        File dir = new File(context.getFilesDir(), "dynamic");
        // Makes sure the folder exists before a copy into it; the result is ignored because it is
        // false when the folder already exists.
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * 描述: 文件与记录一致时返回true: 有记录, sdk版本相同, MD5相同
     */
    static boolean checkFile(QueryBuilder queryBuilder, String name, String path, SdkInfo config) {
        PluginRecord record = recordMapper.findRecord(queryBuilder, name);
        String md5 = Md5Util.getMd5(path);
        // A missing or unreadable file gives a null MD5 and so false, as do a missing record and a
        // different SDK version.
        boolean matches = record != null && config.getVersion().equals(record.getVersion()) && md5 != null
                && md5.equals(record.getMd5());
        Log.i(TAG, "check " + name + ": md5 " + md5 + (record == null ? ", no record"
                : matches ? ", matches its record" : ", does not match its record " + record));
        return matches;
    }

    /**
     * 描述: dex文件不存在时, 删除它的旧记录并从来源恢复
     */
    static void handleMissingDex(Context context, String sdkName, String version) {
        Log.i(TAG, getDexFileName(sdkName, version) + " is missing");
        QueryBuilder queryBuilder = new QueryBuilder(context, ConfigProvider.getConfig());
        // Removing first clears records describing the lost file, so restoreDex records its copy
        // from scratch.
        removeDex(context, queryBuilder, getDexFileName(sdkName, version));
        restoreDex(context, queryBuilder, new SdkInfo(sdkName, version));
    }

    /**
     * 描述: 删除dex和它的odex文件及记录
     */
    static void removeDex(Context context, QueryBuilder queryBuilder, String dexName) {
        for (String name : new String[] {dexName, getOdexName(dexName)}) {
            // Delete results are ignored, so a file that is already absent still has its record
            // removed.
            new File(getFilePath(context, name)).delete();
            queryBuilder.delete(recordMapper, PluginRecordMapper.fileQuery(name));
        }
        Log.i(TAG, "removed " + dexName + ", its odex and their records");
    }

    /**
     * 描述: 从来源复制dex并记录
     *
     * @return the restored file's dynamic version, or null when there is nothing to restore from
     */
    static String restoreDex(Context context, QueryBuilder queryBuilder, SdkInfo config) {
        String name = getDexFileName(config.getSdkName(), config.getVersion());
        File source = new File(context.getFilesDir(), name);
        String path = getFilePath(context, name);
        try {
            // Overwrites any copy already there; an absent source throws an IOException, giving
            // null with no record written.
            Files.copy(source.toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.i(TAG, "nothing to restore " + name + " from: " + e);
            return null;
        }
        // The milliseconds of the source's last modification, so a changed source yields a
        // different dynamic version.
        String dynamicVersion = String.valueOf(source.lastModified());
        // The MD5 is taken from the copy at path, not from the source.
        recordMapper.insertRecord(queryBuilder, new PluginRecord.Builder(name, Md5Util.getMd5(path),
                config.getSdkName(), config.getVersion(), dynamicVersion).setStatus("copy").build(),
                PluginRecordMapper.fileQuery(name));
        Log.i(TAG, "restored " + name + " from " + source);
        return dynamicVersion;
    }

    /**
     * 描述: 重置动态文件: 删除dex、odex及其记录
     */
    static void resetDex(QueryBuilder queryBuilder, Context context, SdkInfo config) {
        Log.i(TAG, "reset " + config.getSdkName());
        removeDex(context, queryBuilder, getDexFileName(config.getSdkName(), config.getVersion()));
    }
}
