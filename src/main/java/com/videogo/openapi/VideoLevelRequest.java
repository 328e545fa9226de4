/*
 * Parameters for setting a camera's video level, sent under the form keys deviceSerial, cameraNo,
 * videoLevel and version. The constructor copies each argument into its FormField field and into a
 * package-visible final field.
 */
package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;
import com.videogo.openapi.bean.ApiParams;

class VideoLevelRequest extends ApiParams {
    final OpenApiManager manager;

    @FormField("deviceSerial")
    private String serialValue;

    @FormField("cameraNo")
    private int cameraNoValue;

    @FormField("videoLevel")
    private int videoLevelValue;

    /**
     * Set by the field initializer as part of construction, so version is "2.0" for every
     * instance.
     */
    @FormField("version")
    private String version = "2.0";
    final String serial;
    final int cameraIndex;
    final int videoLevelIndex;

    VideoLevelRequest(OpenApiManager openApiManager, String deviceSerial, int cameraNo, int videoLevel) {
        super();
        manager = openApiManager;
        serial = deviceSerial;
        cameraIndex = cameraNo;
        videoLevelIndex = videoLevel;
        serialValue = deviceSerial;
        cameraNoValue = cameraNo;
        videoLevelValue = videoLevel;
    }

}
