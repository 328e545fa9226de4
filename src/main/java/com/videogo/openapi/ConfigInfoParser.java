package com.videogo.openapi;

import com.videogo.exception.ApiException;
import com.videogo.openapi.bean.ConfigInfo;
import com.videogo.openapi.base.BaseResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigInfoParser extends BaseResponseParser
  {
    ConfigInfoParser(OpenApiManager param1)
    {
      this.owner = param1;
    }

    @Override
    public Object parseResponse(String json)
      throws ApiException, JSONException
    {
      if (!checkResult(json))
        return null;
      JSONObject jo1 = new JSONObject(json);
      JSONObject jo2 = jo1.getJSONObject("result");
      JSONObject data = jo2.optJSONObject("data");
      if(data!=null){
    	  ConfigInfo param = new ConfigInfo();
    	  JsonFieldMapper.fromJson(data, param);
    	  JSONObject streamInfo = data.optJSONObject("streamLimitInfo");
    	  if(streamInfo!=null){
    		  ConfigInfo.StreamLimitInfo info = new ConfigInfo.StreamLimitInfo();
    		  JsonFieldMapper.fromJson(streamInfo, info);
    		  param.setStreamLimitInfo(info);
    	  }
    	  return param;
      }
      return null;
    }

    final OpenApiManager owner;
  }
