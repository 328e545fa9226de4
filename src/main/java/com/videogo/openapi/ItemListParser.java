/*
 * Maps result.data of a cloud-record response into CloudRecordItem beans through
 * JsonFieldMapper.fromJson, after checkResult has validated the resultCode envelope. A non-200
 * code surfaces as an ApiException thrown from checkResult.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;
import com.videogo.cloud.CloudRecordItem;
import com.videogo.openapi.base.BaseResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns result.data into CloudRecordItem objects. Unlike AreaListParser, a missing data array gives an
 * empty list, not null.
 */
class ItemListParser extends BaseResponseParser {

    final OpenApiManager manager;

    ItemListParser(OpenApiManager openApiManager) {
        super();
        manager = openApiManager;
    }

    @Override
    public Object parseResponse(String response) throws ApiException, JSONException {
        List<CloudRecordItem> list;
        if (checkResult(response)) {
            // result must be present or getJSONObject throws JSONException, and each array element
            // must be an object or getJSONObject(i) throws, abandoning the whole list.
            JSONArray data = (new JSONObject(response)).getJSONObject("result").optJSONArray("data");
            list = new ArrayList<>();
            if (data != null) {
                int length = data.length();
                for (int i = 0; i < length; i++) {
                    CloudRecordItem item = new CloudRecordItem();
                    JsonFieldMapper.fromJson(data.getJSONObject(i), item);
                    list.add(item);
                }
            }
        } else {
            list = null;
        }
        return list;
    }
}
