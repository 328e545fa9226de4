/*
 * After checkResult, turns the result.data array into a list of strings in array order; an empty
 * array gives an empty list rather than null, and getJSONArray throws JSONException when data is
 * missing or not an array.
 */
package com.videogo.openapi.http.parser;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * result.data as a list of stream tokens
 */
public class UserTokensParser extends BaseResponseParser {
    @Override
    public Object parseResponse(String response) throws ApiException, JSONException {
        checkResult(response);
        JSONArray data = new JSONObject(response).getJSONObject("result").getJSONArray("data");
        List<String> tokens = new ArrayList<String>();
        for (int i = 0; i < data.length(); i++) {
            tokens.add(data.getString(i));
        }
        return tokens;
    }
}
