/*
 * Parses the operate-data report reply by returning the checkResult outcome on the raw JSON, boxed
 * as the result object.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

import org.json.JSONException;

class ReportDataParser extends BaseResponseParser
  {
    ReportDataParser(OpenApiManager manager)
    {
      this.owner = manager;
    }

    @Override
    public Object parseResponse(String json)
      throws ApiException, JSONException
    {
      return checkResult(json);
    }

    final OpenApiManager owner;
  }
