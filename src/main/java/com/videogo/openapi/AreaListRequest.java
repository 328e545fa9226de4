/*
 * Parameters for the area list call. The flag is handed to ApiParams, and getAreaList passes
 * false.
 */
package com.videogo.openapi;

import com.videogo.openapi.bean.ApiParams;

class AreaListRequest extends ApiParams
  {
    AreaListRequest(OpenApiManager manager, boolean withToken)
    {
      super(withToken);
      this.owner = manager;
    }

    final OpenApiManager owner;
  }
