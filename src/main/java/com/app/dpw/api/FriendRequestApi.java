/*
 * Sends one friend/request post with the target member id and the greeting as msg, then passes the
 * outcome to the callback: onSuccess with no data, or the server's message and code on failure.
 */
package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;

/** Asks a member to be the signed-in member's friend, with a greeting (friend/request). */
public class FriendRequestApi extends HttpRequest<Void> {
	private final FriendRequestCallback callback;

	public FriendRequestApi(FriendRequestCallback callback) {
		this.callback = callback;
	}

	public void request(String memberId, String greeting) {
		post("friend/request", "friend_id", memberId, "msg", greeting);
	}

	@Override
	protected void onResponse(Void result) {
		callback.onSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface FriendRequestCallback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
