/*
 * Runnable that calls reportData(1) on the OpenApiManager singleton and prints the stack trace of
 * any ApiException instead of propagating it.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;

class ResetTask implements Runnable {

    final OpenApiManager manager;

    ResetTask(OpenApiManager openApiManager) {
        manager = openApiManager;
    }

    @Override
    public void run() {
        try {
            OpenApiManager.getInstance().reportData(1);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
