/*
 * Holds the single immutable configuration for the dynamic-file record database: its file name and
 * the statement that creates its file table, whose columns match PluginRecord's fields.
 */
package com.zalnetix;

/**
 * 描述: 动态文件记录数据库的配置: 库名和建表语句
 */
final class ConfigProvider {
    private static final ConfigProvider config = new ConfigProvider("dynamic.db",
            "CREATE TABLE IF NOT EXISTS file (_id INTEGER PRIMARY KEY AUTOINCREMENT, sdkname TEXT, filename TEXT,"
                    + " md5 TEXT, version TEXT, dynamicversion TEXT, status TEXT)");

    /** Columns in the order PluginRecordMapper.readRecord reads them. */
    final String dbName;
    final String createSql;

    private ConfigProvider(String dbName, String createSql) {
        this.dbName = dbName;
        this.createSql = createSql;
    }

    static ConfigProvider getConfig() {
        return config;
    }
}
