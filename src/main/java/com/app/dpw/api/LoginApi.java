/*
 * Posts the phone and password to member/login and maps the answer's data to a UserInfo with Gson,
 * which the callback receives on success. Failures pass the server's message and code through
 * unchanged.
 */
package com.app.dpw.api;

import com.app.dpw.bean.UserInfo;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Signs in with a phone and password (member/login); answers the member with its tokens. */
public class LoginApi extends HttpRequest<UserInfo> {
	private final LoginCallback callback;

	public LoginApi(LoginCallback callback) {
		this.callback = callback;
	}

	public void request(String phone, String password) {
		post("member/login", "phone", phone, "password", password);
	}

	@Override
	protected UserInfo parse(JsonElement data) {
		// Any UserInfo fields missing from the JSON keep their Java defaults, which is null for
		// strings.
		return GSON.fromJson(data, UserInfo.class);
	}

	@Override
	protected void onResponse(UserInfo user) {
		callback.onSuccess(user);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface LoginCallback {
		void onSuccess(UserInfo user);

		void onFailure(String msg, int code);
	}
}
