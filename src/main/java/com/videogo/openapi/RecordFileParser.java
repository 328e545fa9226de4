/*
 * Turns a record-file query response into an ArrayList of EZDeviceRecordFile beans. Unlike the
 * parsers built on checkResult, it validates through OpenApiManager.checkResponse and returns null
 * when that check reports false.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecordFileParser extends BaseResponseParser {

    final OpenApiManager manager;

    RecordFileParser(OpenApiManager openApiManager) {
        super();
        manager = openApiManager;
    }

    @Override
    public Object parseResponse(String response) throws ApiException, JSONException {
        if (!OpenApiManager.checkResponse(response)) {
            return null;
        }
        JSONArray data = (new JSONObject(response)).optJSONObject("result").optJSONArray("data");
        // The list is returned even when data is absent or has no entries, so an empty list means
        // success with no files.
        ArrayList<EZDeviceRecordFile> files = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) {
            // Each element is read with getJSONObject, so a non-object entry throws JSONException
            // and no partial list is returned.
            JSONObject item = data.getJSONObject(i);
            EZDeviceRecordFile deviceRecordFile = new EZDeviceRecordFile();
            JsonFieldMapper.fromJson(item, deviceRecordFile);
            files.add(deviceRecordFile);
        }
        return files;
    }
}
