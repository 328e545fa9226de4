package com.app.dpw;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import backend.AppServer;

/** A flow test against the server's stand-in: a folder for its seed, and the server stopped after each test. */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected AppServer server;

	@After
	public void stopServer() {
		server.stop();
	}
}
