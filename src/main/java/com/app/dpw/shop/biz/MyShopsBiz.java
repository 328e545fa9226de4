/*
 * Posts one shop/list for the given member with size 100, parses the answer's rows as MyShopsBean
 * and passes the list to the callback; a refusal goes to onFailure.
 */
package com.app.dpw.shop.biz;

import java.util.List;

import com.app.dpw.http.HttpRequest;
import com.app.dpw.shop.bean.MyShopsBean;
import com.google.gson.JsonElement;

/** Loads a member's shops (shop/list). */
public class MyShopsBiz extends HttpRequest<List<MyShopsBean>> {
	private final Callback callback;

	public MyShopsBiz(Callback callback) {
		this.callback = callback;
	}

	public void request(String memberId) {
		post("shop/list", "member_id", memberId, "size", "100");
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
		void onSuccess(List<MyShopsBean> data);

		void onFailure(String errorMessage, int statusCode);
	}
}
