/*
 * Copies a cloud record item's file id, start and end times, encryption key and server address
 * onto an EZCloudRecordFile; other target fields stay as they were.
 */
package com.videogo.util;

import com.videogo.cloud.CloudRecordItem;
import com.videogo.openapi.bean.EZCloudRecordFile;

public class RecordConverter {
    public static void copy(EZCloudRecordFile dst, CloudRecordItem src) {
        dst.setFileId(src.getFileId());
        dst.setStartTime(src.getStartTime());
        dst.setEndTime(src.getEndTime());
        dst.setEncryptKey(src.getEncryptKey());
        dst.setServerAddress(src.getServerAddress());
    }
}
