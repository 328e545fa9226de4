package com.app.dpw.shop.request;

import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;

/**
 * Saves the shop shown in moments: first no shop of the member is shown (shop/update), then the
 * chosen one takes the flag.
 */
public class ShopMomentsSaveRequest extends HttpRequest<Object> {
	private final Callback callback;
	private String shopId;
	private String flag;

	public ShopMomentsSaveRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String id, int type, String showInMoments) {
		shopId = id;
		flag = "1".equals(showInMoments) ? "1" : "0";
		post("shop/update", "where.member_id", AccountManager.getInstance().getUserId(), "show_in_moments", "0");
	}

	@Override
	protected void onResponse(Object result) {
		if (shopId != null) {
			String id = shopId;
			shopId = null;
			post("shop/update", "id", id, "show_in_moments", flag);
		} else {
			callback.onSuccess();
		}
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
