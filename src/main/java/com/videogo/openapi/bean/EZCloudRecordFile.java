/*
 * Holds one cloud record segment with plain setters and getters and no JSON annotations, so its
 * fields are filled in code. PlayerCore passes the whole object to applyRecordFile to set up the
 * stream, and when its start and end times serve as the play range they must parse as yyyy-MM-dd
 * HH:mm:ss, or playback fails with PlayerOperationException.
 */
package com.videogo.openapi.bean;

/**
 * 云存储上的一段录像, 时间为 yyyy-MM-dd HH:mm:ss; serverAddress 为取流服务器的 host:port
 */
public class EZCloudRecordFile {
    private String fileId;
    private String startTime;
    private String endTime;
    private String encryptKey;
    private String serverAddress;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }
}
