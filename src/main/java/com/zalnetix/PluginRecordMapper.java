/*
 * Maps plugin file records to and from rows of the "file" table for QueryBuilder. readRecord
 * builds a record from cursor columns 1 to 6, and toContentValues turns the record last given to
 * setRecord into column values. insertRecord sets that record and asks QueryBuilder to save it
 * with a where clause. It is synchronized so two inserts through one mapper cannot swap the record
 * between set and save. The static helpers build where clauses from column-to-value maps.
 */
package com.zalnetix;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件数据  动态文件更新表
 *
 */
public class PluginRecordMapper implements RecordMapper {

    private PluginRecord record;

    @Override
    public Object fromCursor(Cursor cursor) {
        return readRecord(cursor);
    }

    /**
     * 描述: 将数据反序列化，并返回一个插件记录实例
     */
    public PluginRecord readRecord(Cursor cursor) {
        // Column 0 is not read. The cursor order is sdk, file name, md5, version, dynamic version
        // and status, unlike the Builder's argument order.
        String sdk = cursor.getString(1);
        String name = cursor.getString(2);
        String md5 = cursor.getString(3);
        String version = cursor.getString(4);
        String dynamicVer = cursor.getString(5);
        String status = cursor.getString(6);
        return new PluginRecord.Builder(name, md5, sdk, version, dynamicVer).setStatus(status).build();
    }

    @Override
    public ContentValues toContentValues() {
        // Returns null when no record has been set.
        ContentValues value = null;
        if (null != record) {
            value = new ContentValues();
            value.put("filename", record.getFileName());
            value.put("md5", record.getMd5());
            value.put("sdkname", record.getSdkName());
            value.put("version", record.getVersion());
            value.put("dynamicversion", record.getDynamicVersion());
            value.put("status", record.getStatus());
        }
        return value;
    }

    /**
     * 描述: 返回数据表名称
     */
    @Override
    public String getTableName() {
        return "file";
    }

    /**
     * 描述: 设置实例插件记录
     */
    public void setRecord(PluginRecord record) {
        this.record = record;
    }

    /**
     * 描述: 按文件名查找记录, 没有时返回null
     */
    public PluginRecord findRecord(QueryBuilder queryBuilder, String fileName) {
        // Only the first matching row is used when several share the file name.
        List<Object> records = queryBuilder.query(this, fileQuery(fileName));
        return records.isEmpty() ? null : (PluginRecord) records.get(0);
    }

    /**
     * 描述: 写入记录, 已有符合where的记录时更新它
     */
    public synchronized void insertRecord(QueryBuilder queryBuilder, PluginRecord record, String where) {
        setRecord(record);
        // QueryBuilder receives this mapper and reads the record through toContentValues, so the
        // record must be set first.
        queryBuilder.save(this, where);
        Log.i("PluginRecordMapper", "record " + record);
    }

    // 生成各种插件的查询参数
    public static String sdkAndDynamicQuery(String sdk, String dynamicVer) {
        Map<String, String> columns = new HashMap<String, String>();
        columns.put("sdkname", sdk);
        columns.put("dynamicversion", dynamicVer);
        return QueryBuilder.buildWhere(columns);
    }

    public static String sdkAndStatusQuery(String sdkname, String status) {
        Map<String, String> columns = new HashMap<String, String>();
        columns.put("sdkname", sdkname);
        columns.put("status", status);
        return QueryBuilder.buildWhere(columns);
    }

    public static String sdkQuery(String sdk) {
        Map<String, String> columns = new HashMap<String, String>();
        columns.put("sdkname", sdk);
        return QueryBuilder.buildWhere(columns);
    }

    public static String fileQuery(String fileName) {
        Map<String, String> columns = new HashMap<String, String>();
        columns.put("filename", fileName);
        return QueryBuilder.buildWhere(columns);
    }

    /**
     * All four columns must match, so a record differing only in version or dynamic version is not
     * found.
     */
    public static String fileVersionQuery(String fileName, String sdk, String version, String dynamicVer) {
        Map<String, String> columns = new HashMap<String, String>();
        columns.put("filename", fileName);
        columns.put("sdkname", sdk);
        columns.put("dynamicversion", dynamicVer);
        columns.put("version", version);
        return QueryBuilder.buildWhere(columns);
    }
}
