/*
 * Application subclass that keeps itself in a static field during onCreate so other code can reach
 * it through getInstance. It also starts PluginStarter and derives login state from the account's
 * stored token.
 */
package com.app.dpw.app;

import android.app.Application;
import android.text.TextUtils;

import com.app.dpw.manager.AccountManager;
import com.app.dpw.manager.DataManager;
import com.zalnetix.PluginStarter;

public class App extends Application {
	private static App instance;

	public static App getInstance() {
		return instance;
	}

	/** Whether a member is signed in: login has kept the server's token. */
	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(AccountManager.getInstance().getToken());
	}

	public DataManager getDataManager() {
		// Each call builds a new DataManager, and nothing is cached.
		return new DataManager(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		PluginStarter.start(this);
	}
}
