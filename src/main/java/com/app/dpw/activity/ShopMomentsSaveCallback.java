/*
 * On a successful save it shows a toast, returns RESULT_OK to the screen that started
 * CommunicationEditShopActivity, and closes it. On failure it only shows the message, and the
 * screen stays open.
 */
package com.app.dpw.activity;

import com.app.dpw.shop.request.ShopMomentsSaveRequest;
import com.app.library.utils.ToastUtils;

/** The choice is saved: tell the caller and close. */
class ShopMomentsSaveCallback implements ShopMomentsSaveRequest.Callback {
	final CommunicationEditShopActivity activity;

	ShopMomentsSaveCallback(CommunicationEditShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		ToastUtils.show(activity, "设置成功");
		// RESULT_OK tells the starting screen that the choice was saved.
		activity.setResult(CommunicationEditShopActivity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(String msg, int code) {
		ToastUtils.show(activity, msg);
	}
}
