/*
 * Runs the account manager's sync on its own thread. It is started after a token change, and it
 * prints and drops any ApiException.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;

class BackgroundSyncThread extends Thread {
    BackgroundSyncThread(OpenApiManager manager)
    {
      this.owner = manager;
    }

    @Override
    public void run()
    {
      try
      {
        this.owner.accountManager.sync();
      }
      catch (ApiException e)
      {
        e.printStackTrace();
      }
    }

    final OpenApiManager owner;
  }
