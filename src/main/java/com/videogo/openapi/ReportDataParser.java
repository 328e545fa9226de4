package com.videogo.openapi;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

import org.json.JSONException;

class ReportDataParser extends BaseResponseParser
  {
    ReportDataParser(OpenApiManager param1)
    {
      this.owner = param1;
    }

    @Override
    public Object parseResponse(String json)
      throws ApiException, JSONException
    {
      return Boolean.valueOf(checkResult(json));
    }

    final OpenApiManager owner;
  }
