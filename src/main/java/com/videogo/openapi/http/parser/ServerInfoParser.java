/*
 * Runs checkResult first, so any exception it throws ends the parse, then maps result.data onto a
 * new ServerInfo; getJSONObject throws JSONException when result or data is missing.
 */
package com.videogo.openapi.http.parser;

import com.videogo.exception.ApiException;
import com.videogo.openapi.JsonFieldMapper;
import com.videogo.openapi.base.BaseResponseParser;
import com.videogo.openapi.bean.ServerInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * result.data as ServerInfo
 */
public class ServerInfoParser extends BaseResponseParser {
    @Override
    public Object parseResponse(String response) throws ApiException, JSONException {
        checkResult(response);
        ServerInfo info = new ServerInfo();
        JsonFieldMapper.fromJson(new JSONObject(response).getJSONObject("result").getJSONObject("data"), info);
        return info;
    }
}
