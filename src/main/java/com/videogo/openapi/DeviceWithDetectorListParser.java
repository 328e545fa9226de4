/*
 * Parses a device list response like DeviceListParser, but also reads each device's detectorInfo
 * array into EZDetectorInfo objects alongside its cameraInfo array. Each element of result.data is
 * mapped onto a fresh EZDeviceInfo with JsonFieldMapper, and then both child arrays are mapped
 * element by element and set on it. The method returns null when isSuccess rejects the response
 * and an empty list when data is absent.
 */
package com.videogo.openapi;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDetectorInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

class DeviceWithDetectorListParser extends BaseResponseParser {

    final OpenApiManager client;

    DeviceWithDetectorListParser(OpenApiManager openApiClient) {
        this.client = openApiClient;
    }

    @Override
    public Object parseResponse(String result) throws ApiException,
            JSONException {
        List<EZDeviceInfo> ezDeviceInfos;
        if (isSuccess(result)) {
            JSONObject jsonObject = new JSONObject(result);
            // A missing result object throws JSONException, while a missing data array leaves the
            // list empty.
            JSONArray jsonData = jsonObject.getJSONObject("result")
                    .optJSONArray("data");
            ezDeviceInfos = new ArrayList();
            if (jsonData != null) {
                for (int i = 0, size = jsonData.length(); i < size; i++) {
                    EZDeviceInfo ezDeviceInfo = new EZDeviceInfo();
                    // getJSONObject throws JSONException if an element is not an object, which
                    // aborts the whole parse rather than skipping that device.
                    JSONObject jsonObj = jsonData.getJSONObject(i);
                    JsonFieldMapper.fromJson(jsonObj, ezDeviceInfo);
                    JSONArray cameraJson = jsonObj.optJSONArray("cameraInfo");
                    // Cameras are handled the same way as in DeviceListParser and are mapped
                    // before the detectors.
                    if (cameraJson != null && cameraJson.length() > 0) {
                        List<EZCameraInfo> cameraInfos = new ArrayList();

                        for (int j = 0, csize = cameraJson.length(); j < csize; j++) {
                            EZCameraInfo ezCameraInfo = new EZCameraInfo();
                            JsonFieldMapper.fromJson(
                                    cameraJson.getJSONObject(j), ezCameraInfo);
                            cameraInfos.add(ezCameraInfo);
                        }
                        if (cameraInfos.size() > 0) {
                            ezDeviceInfo.setCameraInfoList(cameraInfos);
                        }
                    }
                    JSONArray detectorInfoJson = jsonObj.optJSONArray("detectorInfo");
                    // The detector list is set only when the array has entries, so a device with
                    // none keeps EZDeviceInfo's initial value.
                    if (detectorInfoJson != null && detectorInfoJson.length() > 0) {
                        List<EZDetectorInfo> ezDetectorInfos = new ArrayList<>();

                        for (int j = 0, dsize = detectorInfoJson.length(); j < dsize; j++) {
                            EZDetectorInfo ezDetectorInfo = new EZDetectorInfo();
                            JsonFieldMapper.fromJson(
                                    detectorInfoJson.getJSONObject(j), ezDetectorInfo);
                            ezDetectorInfos.add(ezDetectorInfo);
                        }
                        if (ezDetectorInfos.size() > 0) {
                            ezDeviceInfo.setDetectorInfoList(ezDetectorInfos);
                        }
                    }
                    ezDeviceInfos.add(ezDeviceInfo);
                }
            }
        } else {
            // Null, not an empty list, signals the rejected response.
            ezDeviceInfos = null;
        }
        return ezDeviceInfos;
    }
}
