/*
 * Handles the shop list request. Either way, it ends the pull-to-refresh and allows the next
 * refresh. On success it appends the shops, selects each shop flagged for moments, and refreshes
 * the adapter. On failure it only shows the message.
 */
package com.app.dpw.activity;

import java.util.List;

import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.shop.request.ShopListRequest;
import com.app.library.utils.ToastUtils;

/**
 * Adds the loaded shops, selects the one shown in moments (which checks the switch), and lets a
 * refresh start.
 */
class ShopListCallback implements ShopListRequest.Callback {
	final CommunicationEditShopActivity activity;

	ShopListCallback(CommunicationEditShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<MyShopsBean> list) {
		activity.listView.onRefreshComplete();
		// Set in both outcomes, so a failed load does not block the next refresh.
		activity.canRefresh = true;
		// A null list adds nothing, but the adapter is still refreshed below.
		if (list != null) {
			activity.shops.addAll(list);
			for (MyShopsBean shop : list) {
				if ("1".equals(shop.show_in_moments)) {
					// The index is looked up in the whole accumulated list. Each flagged shop is
					// passed in list order.
					activity.onShopSelected(activity.shops.indexOf(shop));
				}
			}
		}
		// Runs even for a null list, so the adapter always matches shops.
		activity.adapter.setItems(activity.shops);
	}

	@Override
	public void onFailure(String msg, int code) {
		activity.listView.onRefreshComplete();
		activity.canRefresh = true;
		ToastUtils.show(activity, msg);
	}
}
