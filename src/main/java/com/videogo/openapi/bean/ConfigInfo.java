/*
 * Holds the push server url, read from its JSON key, and a StreamLimitInfo that carries no
 * JsonField annotation and is given through setStreamLimitInfo, staying null until then.
 */
package com.videogo.openapi.bean;

import com.videogo.openapi.annotation.JsonField;

/**
 * 云端配置: 推送服务器地址和取流限制
 */
public class ConfigInfo {
    @JsonField(name = "serverUrl")
    private String serverUrl;
    private StreamLimitInfo streamLimitInfo;

    public String getServerUrl() {
        return serverUrl;
    }

    public StreamLimitInfo getStreamLimitInfo() {
        return streamLimitInfo;
    }

    public void setStreamLimitInfo(StreamLimitInfo streamLimitInfo) {
        this.streamLimitInfo = streamLimitInfo;
    }

    /**
     * Holds the per-stream limit in seconds from the limitSeconds key; 0 until filled.
     */
    public static class StreamLimitInfo {
        /** 单次取流的最长秒数 */
        @JsonField(name = "limitSeconds")
        private int limitSeconds;

        public int getLimitSeconds() {
            return limitSeconds;
        }
    }
}
