/*
 * Posts a shop/get request by id and turns the response into a StoreDetail. It hands the detail or
 * the error to the StoreDetailCallback given at construction.
 */
package com.app.dpw.city.biz;

import com.app.dpw.city.bean.StoreDetail;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a shop's, company's or group's home (shop/get). */
public class StoreDetailApi extends HttpRequest<StoreDetail> {
	private final StoreDetailCallback callback;

	public StoreDetailApi(StoreDetailCallback callback) {
		this.callback = callback;
	}

	public void request(String id) {
		post("shop/get", "id", id);
	}

	@Override
	protected StoreDetail parse(JsonElement data) {
		// Gson maps JSON keys to fields by name, so the keys must match StoreDetail's field names
		// as written, such as business_hours.
		return GSON.fromJson(data, StoreDetail.class);
	}

	@Override
	protected void onResponse(StoreDetail detail) {
		callback.onDetailLoaded(detail);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onError(msg, code);
	}

	public interface StoreDetailCallback {
		void onDetailLoaded(StoreDetail detail);

		void onError(String msg, int status);
	}
}
