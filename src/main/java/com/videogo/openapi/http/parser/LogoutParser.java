/*
 * Returns the boolean from checkResult, boxed as an Object; nothing else is read from the body.
 */
package com.videogo.openapi.http.parser;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

import org.json.JSONException;

public class LogoutParser extends BaseResponseParser {
    @Override
    public Object parseResponse(String response) throws ApiException, JSONException {
        return checkResult(response);
    }
}
