/*
 * Parameters for listing the recorded files of one camera between a start and an end time. The
 * constructor copies the serial, camera number and the two time strings into FormField fields sent
 * as deviceSerial, cameraNo, startTime and endTime, and into package-visible final fields.
 */
package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;
import com.videogo.openapi.bean.ApiParams;

class RecordFileRequest extends ApiParams {

    final OpenApiManager manager;

    @FormField("deviceSerial")
    private String serialField;

    @FormField("cameraNo")
    private int cameraNoField;

    @FormField("startTime")
    private String startTime;

    @FormField("endTime")
    private String endTime;

    @FormField("fileType")
    private int fileType;

    @FormField("version")
    private String version;
    final String serial;
    final int cameraIndex;
    final String startTimeValue;
    final String endTimeValue;

    RecordFileRequest(OpenApiManager openApiManager, String deviceSerial, int cameraNo, String start,
            String end) {
        super();
        manager = openApiManager;
        // fileType is always 0 and version always "2.0"; this constructor offers no way to
        // override either.
        fileType = 0;
        version = "2.0";
        serial = deviceSerial;
        cameraIndex = cameraNo;
        startTimeValue = start;
        endTimeValue = end;
        serialField = deviceSerial;
        cameraNoField = cameraNo;
        startTime = start;
        endTime = end;
    }
}
