/*
 * Parameters for a record search on one camera over a time range, sent under the form keys
 * deviceSerial, cameraNo, startTime and endTime. Unlike RecordFileRequest, it has no fileType or
 * version field among its annotated fields.
 */
package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;
import com.videogo.openapi.bean.ApiParams;

class RecordSearchRequest extends ApiParams {

    final OpenApiManager manager;

    @FormField("deviceSerial")
    private String serialField;

    @FormField("cameraNo")
    private int cameraNoField;

    @FormField("startTime")
    private String startTime;

    @FormField("endTime")
    private String endTime;
    final String serial;
    final int cameraIndex;
    final String startTimeValue;
    final String endTimeValue;

    /**
     * The time strings are stored unparsed, so their format is left to the caller.
     */
    RecordSearchRequest(OpenApiManager openApiManager, String deviceSerial, int cameraNo, String start,
            String end) {
        super();
        manager = openApiManager;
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
