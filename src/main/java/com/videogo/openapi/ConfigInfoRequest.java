/*
 * Parameters for the config info call, holding only their owning manager.
 */
package com.videogo.openapi;

import com.videogo.openapi.bean.ApiParams;

class ConfigInfoRequest extends ApiParams
  {
    ConfigInfoRequest(OpenApiManager manager)
    {
      this.owner = manager;
    }

    final OpenApiManager owner;
  }
