package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;
import com.videogo.openapi.bean.ApiParams;

class AlarmMessageRequest extends ApiParams
  {
    AlarmMessageRequest(OpenApiManager param1, int param2)
    {
      this.owner = param1;
      this.messageType = param2;
      this.type = param2;
    }

    @FormField(name="type")
    private int type;
    final OpenApiManager owner;
    final int messageType;
  }
