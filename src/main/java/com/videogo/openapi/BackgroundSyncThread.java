package com.videogo.openapi;

import com.videogo.exception.ApiException;

class BackgroundSyncThread extends Thread {
    BackgroundSyncThread(OpenApiManager param1)
    {
      this.owner = param1;
    }

    @Override
    public void run()
    {
      try
      {
        this.owner.accountManager.sync();
        return;
      }
      catch (ApiException localAApiException)
      {
        localAApiException.printStackTrace();
      }
    }

    final OpenApiManager owner;
  }
