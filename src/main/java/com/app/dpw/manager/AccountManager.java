/*
 * Keeps the account in the SharedPreferences file account and reads it back on each call, so every
 * getter sees the last value applied.
 */
package com.app.dpw.manager;

import android.content.SharedPreferences;

import com.app.dpw.app.App;
import com.app.dpw.bean.UserInfo;
import com.google.gson.Gson;

/**
 * The signed-in user, the server's token, the chat token and the account status, kept in
 * SharedPreferences.
 */
public class AccountManager {
	private static final AccountManager INSTANCE = new AccountManager();

	public static AccountManager getInstance() {
		return INSTANCE;
	}

	private SharedPreferences prefs() {
		return App.getInstance().getSharedPreferences("account", 0);
	}

	/** Keeps the user that login answered, with its tokens. */
	public void saveUser(UserInfo user) {
		// The whole user goes in as JSON, and the id and both tokens also go in under keys of
		// their own, all in one apply; setUserId and setToken later change only those keys, not
		// the stored JSON.
		prefs().edit().putString("user", new Gson().toJson(user)).putString("user_id", user.member_id)
				.putString("token", user.token).putString("rong_token", user.rong_token).apply();
	}

	public UserInfo getUserInfo() {
		return new Gson().fromJson(prefs().getString("user", null), UserInfo.class);
	}

	public String getUserId() {
		// Returns an empty string before any user is saved, so callers can compare it without a
		// null check.
		return prefs().getString("user_id", "");
	}

	public void setUserId(String userId) {
		prefs().edit().putString("user_id", userId).apply();
	}

	public String getToken() {
		// An empty token here makes HttpRequest leave the token out of the form.
		return prefs().getString("token", "");
	}

	public void setToken(String token) {
		prefs().edit().putString("token", token).apply();
	}

	public String getRongToken() {
		return prefs().getString("rong_token", "");
	}

	public void saveStatus(String status) {
		prefs().edit().putString("status", status).apply();
	}
}
