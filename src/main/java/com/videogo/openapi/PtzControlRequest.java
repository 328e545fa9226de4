/*
 * Parameters for a pan-tilt-zoom control call. The constructor copies direction, speed, device
 * serial and channel number into private FormField fields keyed direction, speed, deviceSerial and
 * channelNo, and also into package-visible final fields holding the same values.
 */
package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;
import com.videogo.openapi.bean.ApiParams;

class PtzControlRequest extends ApiParams {
    final OpenApiManager manager;

    @FormField("direction")
    private int directionField;

    @FormField("speed")
    private int speedField;

    @FormField("deviceSerial")
    private String serialField;

    @FormField("channelNo")
    private int channelNo;
    final int direction;
    final int speed;
    final String serial;
    final int channelIndex;

    /**
     * No range checks happen here; direction and speed are passed through exactly as given.
     */
    PtzControlRequest(OpenApiManager openApiManager, int ptzDirection, int ptzSpeed, String deviceSerial, int channel) {
        super();
        manager = openApiManager;
        direction = ptzDirection;
        speed = ptzSpeed;
        serial = deviceSerial;
        channelIndex = channel;
        directionField = ptzDirection;
        speedField = ptzSpeed;
        serialField = deviceSerial;
        channelNo = channel;
    }
}
