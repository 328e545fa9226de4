/*
 * Asks for at most one promotion row of the signed-in member, then splits it for the callback into
 * the share url and a list of notice strings. An empty answer goes to onFailure with code 1 and a
 * fixed message, so callers see a missing promotion the same way as a server error.
 */
package com.app.dpw.api;

import java.util.ArrayList;
import java.util.List;

import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Loads the signed-in member's promotion (promotion/list): the url of its QR code, which it
 * shares, and the notices about promoting.
 */
public class PromotionQRCodeApi extends HttpRequest<JsonObject> {
	private final PromotionQRCodeCallback callback;

	public PromotionQRCodeApi(PromotionQRCodeCallback callback) {
		this.callback = callback;
	}

	public void request() {
		post("promotion/list", "member_id", AccountManager.getInstance().getUserId(), "size", "1");
	}

	@Override
	protected JsonObject parse(JsonElement data) {
		JsonArray rows = data.getAsJsonArray();
		// Because size is 1, only the first row matters. An empty array yields null, which
		// onResponse handles.
		return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
	}

	@Override
	protected void onResponse(JsonObject promotion) {
		if (promotion == null) {
			callback.onFailure("暂无推广二维码", 1);
			return;
		}
		List<String> notices = new ArrayList<String>();
		// Missing notices give an empty list, not null. A missing share_url is passed on as null,
		// so callers must check the url.
		if (promotion.has("notices")) {
			for (JsonElement notice : promotion.getAsJsonArray("notices")) {
				notices.add(notice.getAsString());
			}
		}
		callback.onSuccess(promotion.has("share_url") ? promotion.get("share_url").getAsString() : null, notices);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface PromotionQRCodeCallback {
		void onSuccess(String shareUrl, List<String> notices);

		void onFailure(String msg, int code);
	}
}
