/*
 * Posts shop/list for the signed-in member and turns the caller's 0-based page into the server's
 * 1-based one, so page 0 is sent as "1". No size is sent. The rows are parsed as MyShopsBean for
 * the callback.
 */
package com.app.dpw.shop.request;

import java.util.List;

import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.shop.bean.MyShopsBean;
import com.google.gson.JsonElement;

/** The signed-in member's shops, page by page from page 0 (shop/list). */
public class ShopListRequest extends HttpRequest<List<MyShopsBean>> {
	private final Callback callback;

	public ShopListRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(int page) {
		// The member id is read at each call, so a change of account applies from the next page
		// on.
		post("shop/list", "member_id", AccountManager.getInstance().getUserId(), "page", String.valueOf(page + 1));
	}

	@Override
	protected List<MyShopsBean> parse(JsonElement data) {
		return parseList(data, MyShopsBean.class);
	}

	@Override
	protected void onResponse(List<MyShopsBean> shops) {
		callback.onSuccess(shops);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(List<MyShopsBean> shops);

		void onFailure(String msg, int code);
	}
}
