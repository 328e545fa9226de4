package com.app.dpw.shop.request;

/** The shops that the signed-in member may show in moments: its own. */
public class MomentShopListRequest extends ShopListRequest {
	public MomentShopListRequest(Callback callback) {
		super(callback);
	}
}
