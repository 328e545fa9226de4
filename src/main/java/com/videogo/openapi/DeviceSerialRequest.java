/*
 * Holds request parameters carrying a single device serial; JsonFieldMapper.toFormParams emits
 * only the FormField-annotated copy, under the key deviceSerial.
 */
package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;

class DeviceSerialRequest extends com.videogo.openapi.bean.ApiParams {

    final OpenApiManager owner;

    final String deviceSerial;

    @FormField(name = "deviceSerial")
    private String deviceSerialParam;

    DeviceSerialRequest(OpenApiManager openApiClient, String deviceSerial) {
        this.owner = openApiClient;
        this.deviceSerial = deviceSerial;
        this.deviceSerialParam = deviceSerial;
    }
}
