/*
 * Posts a wallet/get request and maps the response to a WalletBean. It passes the wallet or the
 * failure to its Callback.
 */
package com.app.dpw.city.biz;

import com.app.dpw.city.bean.WalletBean;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads the signed-in member's wallet (wallet/get). */
public class WalletBiz extends HttpRequest<WalletBean> {
	private final Callback callback;

	public WalletBiz(Callback callback) {
		this.callback = callback;
	}

	public void request() {
		// No parameters of its own are sent.
		post("wallet/get");
	}

	@Override
	protected WalletBean parse(JsonElement data) {
		return GSON.fromJson(data, WalletBean.class);
	}

	@Override
	protected void onResponse(WalletBean wallet) {
		callback.onSuccess(wallet);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(WalletBean walletBean);

		void onFailure(String errorMessage, int statusCode);
	}
}
