/*
 * Holds one cloud record from a query result; each field is filled from the JSON key in its
 * JsonField annotation and is only read through getters.
 */
package com.videogo.cloud;

import com.videogo.openapi.annotation.JsonField;

/**
 * 云录像查询结果的一项
 */
public class CloudRecordItem {
    @JsonField(name = "fileId")
    private String fileId;
    @JsonField(name = "startTime")
    private String startTime;
    @JsonField(name = "endTime")
    private String endTime;
    @JsonField(name = "encryptKey")
    private String encryptKey;
    @JsonField(name = "serverAddress")
    private String serverAddress;

    public String getFileId() {
        return fileId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    @Override
    public String toString() {
        // Joins the id and the time span, e.g. id F with times A and B gives "F A - B"; a missing
        // field prints as null.
        return fileId + " " + startTime + " - " + endTime;
    }
}
