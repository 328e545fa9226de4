package com.videogo.openapi;

import com.videogo.openapi.bean.ApiParams;

class AreaListRequest extends ApiParams
  {
    AreaListRequest(OpenApiManager param1, boolean param2)
    {
      super(param2);
      this.owner = param1;
    }

    final OpenApiManager owner;
  }
