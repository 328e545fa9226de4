/*
 * Turns the config info reply into a ConfigInfo. It returns null when the result check fails or
 * when result has no data object. JsonFieldMapper copies the fields, and a nested streamLimitInfo
 * object, when present, is mapped into its own StreamLimitInfo and attached.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;
import com.videogo.openapi.bean.ConfigInfo;
import com.videogo.openapi.base.BaseResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigInfoParser extends BaseResponseParser
  {
    ConfigInfoParser(OpenApiManager manager)
    {
      this.owner = manager;
    }

    @Override
    public Object parseResponse(String json)
      throws ApiException, JSONException
    {
      if (!checkResult(json))
        return null;
      JSONObject root = new JSONObject(json);
      // getJSONObject throws JSONException when result is absent, whereas data is optional and
      // simply yields null.
      JSONObject result = root.getJSONObject("result");
      JSONObject data = result.optJSONObject("data");
      if(data!=null){
    	  ConfigInfo configInfo = new ConfigInfo();
    	  JsonFieldMapper.fromJson(data, configInfo);
    	  JSONObject streamInfo = data.optJSONObject("streamLimitInfo");
    	  if(streamInfo!=null){
    		  ConfigInfo.StreamLimitInfo info = new ConfigInfo.StreamLimitInfo();
    		  JsonFieldMapper.fromJson(streamInfo, info);
    		  configInfo.setStreamLimitInfo(info);
    	  }
    	  return configInfo;
      }
      return null;
    }

    final OpenApiManager owner;
  }
