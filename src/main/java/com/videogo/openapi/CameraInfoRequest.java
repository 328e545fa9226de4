/*
 * Request parameters for fetching one camera's information. The FormField annotations name the
 * form keys deviceSerial, cameraNo and version, and the constructor copies its arguments both into
 * these private form fields and into the package-visible final fields.
 */
package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;
import com.videogo.openapi.bean.ApiParams;

class CameraInfoRequest extends ApiParams {
    final OpenApiManager manager;

    @FormField("deviceSerial")
    private String serialValue;

    @FormField("cameraNo")
    private int cameraNoValue;

    @FormField("version")
    private String version;
    final String serial;
    final int cameraIndex;

    CameraInfoRequest(OpenApiManager openApiManager, String deviceSerial, int cameraNo) {
        super();
        manager = openApiManager;
        version = "2.0";
        serial = deviceSerial;
        cameraIndex = cameraNo;
        serialValue = deviceSerial;
        cameraNoValue = cameraNo;
    }
}
