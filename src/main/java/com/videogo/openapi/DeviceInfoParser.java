/*
 * Builds a DeviceInfoEx from a device-info response. After checkResult accepts the envelope,
 * result.data.device is mapped into the bean, and an optional nested belongDevice becomes a second
 * DeviceInfoEx attached through setBelongDevice. An optional result.data.camera is mapped into a
 * CameraInfoEx and added to the device.
 */
package com.videogo.openapi;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfoParser extends BaseResponseParser {
    final OpenApiManager manager;

    DeviceInfoParser(OpenApiManager openApiManager) {
        super();
        manager = openApiManager;
    }

    @Override
    public Object parseResponse(String response) throws ApiException, JSONException {
        // checkResult either returns true or throws ApiException, so a null return from this
        // method comes only from a missing data or device object.
        boolean success = checkResult(response);
        DeviceInfoEx deviceInfoEx = null;
        if (success) {
            JSONObject data = (new JSONObject(response)).getJSONObject("result").optJSONObject("data");
            if (data != null) {
                JSONObject device = data.optJSONObject("device");
                if (device != null) {
                    deviceInfoEx = new DeviceInfoEx();
                    JsonFieldMapper.fromJson(device, deviceInfoEx);
                    JSONObject belongDevice = device.optJSONObject("belongDevice");
                    if (belongDevice != null) {
                        DeviceInfoEx belongDeviceInfo = new DeviceInfoEx();
                        JsonFieldMapper.fromJson(belongDevice, belongDeviceInfo);
                        deviceInfoEx.setBelongDevice(belongDeviceInfo);
                    }
                }
                // The camera is attached only when a device was parsed; a response with a camera
                // but no device yields null and the camera is dropped.
                if (deviceInfoEx != null) {
                    JSONObject camera = data.optJSONObject("camera");
                    if (camera != null) {
                        CameraInfoEx cameraInfoEx = new CameraInfoEx();
                        JsonFieldMapper.fromJson(camera, cameraInfoEx);
                        deviceInfoEx.addCamera(cameraInfoEx);
                    }
                }
            }
        }
        return deviceInfoEx;
    }
}
