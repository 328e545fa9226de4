package com.app.dpw.group.biz;

import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Asks whether a group (社团, a shop of type 4) of that name exists: 0 when it does, 1 when the name is free. */
public class GroupNameChecker extends HttpRequest<Integer> {
	private final NameCheckCallback callback;

	public GroupNameChecker(NameCheckCallback callback) {
		this.callback = callback;
	}

	public void checkName(String name) {
		post("shop/list", "type", "4", "name", name, "size", "1");
	}

	@Override
	protected Integer parse(JsonElement data) {
		return data.getAsJsonArray().size() > 0 ? 0 : 1;
	}

	@Override
	protected void onResponse(Integer result) {
		callback.onCheckResult(result);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onCheckFailure(msg, code);
	}

	public interface NameCheckCallback {
		void onCheckResult(int result);

		void onCheckFailure(String msg, int code);
	}
}
