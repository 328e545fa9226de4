/*
 * Parses an area-list response into a list of DeviceSummary beans. parseResponse first lets
 * checkResult from BaseResponseParser validate the resultCode envelope, which throws ApiException
 * on any non-200 code. It then reads result.data and fills one bean per array entry through
 * JsonFieldMapper.fromJson.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;
import com.videogo.openapi.bean.DeviceSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a successful area-list response into DeviceSummary objects, one per entry of
 * result.data.
 */
class AreaListParser extends BaseResponseParser {

    final OpenApiManager manager;

    AreaListParser(OpenApiManager openApiManager) {
        super();
        manager = openApiManager;
    }

    @Override
    public Object parseResponse(String response) throws ApiException, JSONException {
        // Stays null unless data has at least one entry, so callers get null for both a missing
        // and an empty array, never an empty list.
        List<DeviceSummary> list = null;
        if (checkResult(response)) {
            // getJSONObject("result") throws JSONException when result is absent, while
            // optJSONArray returns null for a missing or non-array data.
            JSONArray data = (new JSONObject(response)).getJSONObject("result").optJSONArray("data");
            if (data != null && data.length() > 0) {
                list = new ArrayList<>();
                int length = data.length();
                for (int i = 0; i < length; i++) {
                    DeviceSummary deviceSummary = new DeviceSummary();
                    JsonFieldMapper.fromJson(data.getJSONObject(i), deviceSummary);
                    list.add(deviceSummary);
                }
            }
        }
        return list;
    }
}
