/*
 * After checkResult, reads result.data.userName; getString and getJSONObject throw JSONException
 * when any of the three levels is missing.
 */
package com.videogo.openapi.http.parser;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * result.data.userName
 */
public class UserNameParser extends BaseResponseParser {
    @Override
    public Object parseResponse(String response) throws ApiException, JSONException {
        checkResult(response);
        return new JSONObject(response).getJSONObject("result").getJSONObject("data").getString("userName");
    }
}
