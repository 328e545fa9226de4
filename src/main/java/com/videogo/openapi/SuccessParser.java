/*
 * Parser that reports the outcome of OpenApiManager.checkResponse as a Boolean, reading nothing
 * else from the response. Unlike ResultCodeParser, it does not go through checkResult and its
 * resultCode-based ApiException.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

import org.json.JSONException;

class SuccessParser extends BaseResponseParser {

    final OpenApiManager manager;

    SuccessParser(OpenApiManager openApiManager) {
        super();
        manager = openApiManager;
    }

    @Override
    public Object parseResponse(String response) throws ApiException, JSONException {
        if (OpenApiManager.checkResponse(response)) {
            return true;
        } else {
            return false;
        }
    }

}
