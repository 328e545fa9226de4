package com.videogo.openapi;

import com.videogo.openapi.bean.ApiParams;

class ConfigInfoRequest extends ApiParams
  {
    ConfigInfoRequest(OpenApiManager param1)
    {
      this.owner = param1;
    }

    final OpenApiManager owner;
  }
