/*
 * Holds request parameters naming one channel of one device; JsonFieldMapper.toFormParams sends
 * the annotated private copies as the deviceSerial and channelNo form fields.
 */
package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;

class DeviceChannelRequest extends com.videogo.openapi.bean.ApiParams {

    final OpenApiManager owner;

    final String deviceSerial;
    final int channelNo;

    @FormField(name = "deviceSerial")
    private String deviceSerialParam;

    @FormField(name = "channelNo")
    private int channelNoParam;

    DeviceChannelRequest(OpenApiManager openApiClient, String deviceSerial, int channelNo) {
        this.owner = openApiClient;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        // Both copies are set here because toFormParams skips the unannotated final fields and
        // sends only the annotated ones.
        this.deviceSerialParam = deviceSerial;
        this.channelNoParam = channelNo;
    }
}
