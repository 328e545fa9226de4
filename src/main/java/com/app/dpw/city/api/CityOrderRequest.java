/*
 * Posts an order/list request for the signed-in member's orders with one status, 20 at a time.
 * parse turns the response into CityOrderBeans. The success and failure results go straight to the
 * OrderListCallback given at construction.
 */
package com.app.dpw.city.api;

import java.util.List;

import com.app.dpw.city.bean.CityOrderBean;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonElement;

/**
 * Loads a page (from 0, 20 a page) of the signed-in member's orders of one status (order/list).
 */
public class CityOrderRequest extends HttpRequest<List<CityOrderBean>> {
	private final OrderListCallback callback;

	public CityOrderRequest(OrderListCallback callback) {
		this.callback = callback;
	}

	/**
	 * page counts from 0 but is sent as page + 1, so loadOrders(0, "1") asks the server for page 1
	 * of the orders waiting for payment.
	 */
	public void loadOrders(int page, String status) {
		post("order/list", "member_id", AccountManager.getInstance().getUserId(), "order_status", status,
				"page", String.valueOf(page + 1), "size", "20");
	}

	@Override
	protected List<CityOrderBean> parse(JsonElement data) {
		return parseList(data, CityOrderBean.class);
	}

	@Override
	protected void onResponse(List<CityOrderBean> orders) {
		// The callback is used without a null check, so it must be given.
		callback.onSuccess(orders);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface OrderListCallback {
		void onSuccess(List<CityOrderBean> orders);

		void onFailure(String msg, int code);
	}
}
