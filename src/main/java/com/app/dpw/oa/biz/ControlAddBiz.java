package com.app.dpw.oa.biz;

import com.google.gson.JsonElement;

/**
 * Adds one control of an approval form (approve_control/add) and answers its id.
 */
public class ControlAddBiz extends OARequest<String> {
	private final AddCallback callback;

	public ControlAddBiz(AddCallback callback) {
		this.callback = callback;
	}

	public void add(String type, String title, String content) {
		post("approve_control/add", "type", type, "title", title, "content", content);
	}

	@Override
	protected String parse(JsonElement data) {
		return data.getAsJsonObject().get("id").getAsString();
	}

	@Override
	protected void onResponse(String id) {
		callback.onAdded(id);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onAddError(msg, code);
	}

	/** The answer to adding any of the six kinds of control. */
	public interface AddCallback {
		void onAdded(String id);

		void onAddError(String result, int flag);
	}
}
