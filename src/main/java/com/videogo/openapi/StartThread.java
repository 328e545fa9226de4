/*
 * Initializes the client on a background thread and notifies its listener only after initialize
 * returns normally; an ApiException skips the callback and is only printed.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;

class StartThread extends Thread {

    final OpenApiManager client;

    StartThread(OpenApiManager openApiClient) {
        this.client = openApiClient;
    }

    public void run() {
        try {
            this.client.initialize();
            if (this.client.listener != null) {
                this.client.listener.onInitialized();
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
