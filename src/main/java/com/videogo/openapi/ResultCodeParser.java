/*
 * Parser whose result is just the Boolean from checkResult: true for resultCode 200. Any other
 * code throws ApiException inside checkResult, so false is never returned.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

import org.json.JSONException;

class ResultCodeParser extends BaseResponseParser {

    final OpenApiManager manager;

    ResultCodeParser(OpenApiManager openApiManager) {
        super();
        manager = openApiManager;
    }

    @Override
    public Object parseResponse(String response) throws ApiException, JSONException {
        return checkResult(response);
    }
}
