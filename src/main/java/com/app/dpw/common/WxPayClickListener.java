package com.app.dpw.common;

import android.app.Dialog;
import android.view.View;

/**
 * 微信支付: asks the server for the order's payment, to be paid through 微信.
 */
class WxPayClickListener implements View.OnClickListener {
	final PayDialogHelper helper;
	final Dialog dialog;

	WxPayClickListener(PayDialogHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		helper.customPay = true;
		helper.payApi.request(helper.orderNo);
		helper.showLoading("请稍后...");
		dialog.dismiss();
	}
}
