/*
 * Fetches the signed-in member's shipping addresses in one request and passes the parsed list, or
 * the server's message and code, to its callback.
 */
package com.app.dpw.biz;

import java.util.List;

import com.app.dpw.bean.AddressInfo;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonElement;

/** The signed-in member's shipping addresses (address/list). */
public class GetAddressListBiz extends HttpRequest<List<AddressInfo>> {
	private final AddressListLoadCallback callback;

	public GetAddressListBiz(AddressListLoadCallback callback) {
		this.callback = callback;
	}

	public void request() {
		// The member id is read from AccountManager when the request is made; size 100 asks for
		// one page of up to 100 addresses, and no further page is requested.
		post("address/list", "member_id", AccountManager.getInstance().getUserId(), "size", "100");
	}

	@Override
	protected List<AddressInfo> parse(JsonElement data) {
		// parseList maps the data element to AddressInfo objects, and onResponse hands that list
		// straight on.
		return parseList(data, AddressInfo.class);
	}

	@Override
	protected void onResponse(List<AddressInfo> list) {
		callback.onSuccess(list);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface AddressListLoadCallback {
		void onSuccess(List<AddressInfo> list);

		void onFailure(String msg, int code);
	}
}
