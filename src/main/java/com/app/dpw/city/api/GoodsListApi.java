/*
 * Posts a goods_class/list request for one shop or company and wraps the categories that come back
 * in a GoodsList. It passes the result or the failure to the GoodsListCallback given at
 * construction.
 */
package com.app.dpw.city.api;

import com.app.dpw.city.bean.GoodsClass;
import com.app.dpw.city.bean.GoodsList;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a shop's or company's goods by category (goods_class/list, each with its goods). */
public class GoodsListApi extends HttpRequest<GoodsList> {
	private final GoodsListCallback callback;

	public GoodsListApi(GoodsListCallback callback) {
		this.callback = callback;
	}

	public void request(String shopId) {
		// Asks for up to 100 categories in one request.
		post("goods_class/list", "shop_id", shopId, "size", "100", "embed", "goods:class_id");
	}

	@Override
	protected GoodsList parse(JsonElement data) {
		GoodsList list = new GoodsList();
		// Only goodslist is filled, so the GoodsList's activity is always null when it comes from
		// here.
		list.goodslist = parseList(data, GoodsClass.class);
		return list;
	}

	@Override
	protected void onResponse(GoodsList result) {
		callback.onSuccess(result);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface GoodsListCallback {
		void onSuccess(GoodsList result);

		void onFailure(String msg, int code);
	}
}
