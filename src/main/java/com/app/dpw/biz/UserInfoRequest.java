/*
 * Requests a member by id and parses the data into a Member with Gson, handing it, or the server's
 * message and code, to the Callback.
 */
package com.app.dpw.biz;

import com.app.dpw.bean.Member;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a member's name and avatar (member/get), for the chat screens. */
public class UserInfoRequest extends HttpRequest<Member> {
	private final Callback callback;

	public UserInfoRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String userId) {
		// The same endpoint that GetOtherMomentsBiz calls for its header, here as one request.
		post("member/get", "id", userId);
	}

	@Override
	protected Member parse(JsonElement data) {
		return GSON.fromJson(data, Member.class);
	}

	@Override
	protected void onResponse(Member member) {
		callback.onSuccess(member);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(Member member);

		void onFailure(String msg, int code);
	}
}
