/*
 * Runs OpenApiManager.logout on its own thread once started.
 */
package com.videogo.openapi;

class RefreshThread extends Thread {

	final OpenApiManager client;

	RefreshThread(OpenApiManager openApiClient) {
		this.client = openApiClient;
	}

	public void run() {
		client.logout();
	}
}
