package com.app.dpw.api;

import com.app.dpw.bean.PayResult;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/**
 * Asks the server for the payment of one of the signed-in member's orders that waits for it
 * (pay/order).
 */
public class PayApi extends HttpRequest<PayResult> {
	private final PayApiCallback callback;

	public PayApi(PayApiCallback callback) {
		this.callback = callback;
	}

	public void request(String orderNo) {
		post("pay/order", "order_no", orderNo);
	}

	@Override
	protected PayResult parse(JsonElement data) {
		return GSON.fromJson(data, PayResult.class);
	}

	@Override
	protected void onResponse(PayResult result) {
		callback.onSuccess(result);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface PayApiCallback {
		void onSuccess(PayResult result);

		void onFailure(String msg, int code);
	}
}
