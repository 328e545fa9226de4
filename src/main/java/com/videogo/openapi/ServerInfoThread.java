/*
 * Fetches server information through the client's accountManager on a background thread, logging
 * the start and printing, not rethrowing, any ApiException.
 */
package com.videogo.openapi;

import com.videogo.exception.ApiException;
import com.videogo.util.AppLog;

class ServerInfoThread extends Thread {

	final OpenApiManager client;

	ServerInfoThread(OpenApiManager openApiClient) {
		this.client = openApiClient;
	}

	public void run() {
		AppLog.debug("OblatixAPI", "onReceive start getServerInfo");
		try {
			this.client.accountManager.getServerInfo();
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
