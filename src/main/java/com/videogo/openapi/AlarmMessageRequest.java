/*
 * Parameters for the operate-data report call. The type given at construction is sent as the form
 * field named type.
 */
package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;
import com.videogo.openapi.bean.ApiParams;

class AlarmMessageRequest extends ApiParams
  {
    AlarmMessageRequest(OpenApiManager manager, int type)
    {
      this.owner = manager;
      this.messageType = type;
      this.type = type;
    }

    @FormField(name="type")
    private int type;
    final OpenApiManager owner;
    final int messageType;
  }
