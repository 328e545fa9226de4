/*
 * Immutable value for one row of the dynamic-file table, made through Builder: its constructor
 * takes five required fields, and setStatus optionally adds the status, which otherwise stays
 * null. toString prints the fields under the table's column names for log lines such as
 * checkFile's.
 */
package com.zalnetix;

/**
 * 描述: 动态文件的一条记录
 */
class PluginRecord {
    private final String fileName;
    private final String md5;
    private final String sdkName;
    private final String version;
    private final String dynamicVersion;
    private final String status;

    private PluginRecord(Builder builder) {
        fileName = builder.fileName;
        md5 = builder.md5;
        sdkName = builder.sdkName;
        version = builder.version;
        dynamicVersion = builder.dynamicVersion;
        status = builder.status;
    }

    String getFileName() {
        return fileName;
    }

    String getMd5() {
        return md5;
    }

    String getSdkName() {
        return sdkName;
    }

    String getVersion() {
        return version;
    }

    String getDynamicVersion() {
        return dynamicVersion;
    }

    String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "filename=" + fileName + " md5=" + md5 + " sdkname=" + sdkName + " version=" + version
                + " dynamicversion=" + dynamicVersion + " status=" + status;
    }

    /**
     * Collects the fields before construction so a record never changes after build; each build
     * makes a new record from the builder's current values.
     */
    static class Builder {
        private final String fileName;
        private final String md5;
        private final String sdkName;
        private final String version;
        private final String dynamicVersion;
        private String status;

        Builder(String fileName, String md5, String sdkName, String version, String dynamicVersion) {
            this.fileName = fileName;
            this.md5 = md5;
            this.sdkName = sdkName;
            this.version = version;
            this.dynamicVersion = dynamicVersion;
        }

        /**
         * Returns the builder so calls chain, as in restoreDex's setStatus("copy").build().
         */
        Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        PluginRecord build() {
            return new PluginRecord(this);
        }
    }
}
