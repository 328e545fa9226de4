package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Asks whether a member takes chats from strangers (member/get): the result is the member's
 * allow_stranger, "1" unless the member set it otherwise.
 */
public class ChatPermissionApi extends HttpRequest<String> {
	private final ChatPermissionCallback callback;
	private String memberId;

	public ChatPermissionApi(ChatPermissionCallback callback) {
		this.callback = callback;
	}

	public void request(String memberId) {
		this.memberId = memberId;
		post("member/get", "id", memberId);
	}

	@Override
	protected String parse(JsonElement data) {
		JsonObject member = data.getAsJsonObject();
		return member.has("allow_stranger") ? member.get("allow_stranger").getAsString() : "1";
	}

	@Override
	protected void onResponse(String result) {
		callback.onResult(result, memberId);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface ChatPermissionCallback {
		void onResult(String result, String memberId);

		void onFailure(String msg, int code);
	}
}
