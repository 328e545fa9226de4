package com.app.dpw.app;

import android.app.Application;

public class App extends Application {
	private static App instance;

	public static App getInstance() {
		return instance;
	}

	/** Whether a member is signed in: login has kept the server's token. */
	public boolean isLoggedIn() {
		return !android.text.TextUtils.isEmpty(com.app.dpw.manager.AccountManager.getInstance().getToken());
	}

	public com.app.dpw.manager.DataManager getDataManager() {
		return new com.app.dpw.manager.DataManager(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		com.zalnetix.PluginStarter.start(this);
	}
}
