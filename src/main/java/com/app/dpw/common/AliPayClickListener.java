package com.app.dpw.common;

import android.app.Dialog;
import android.view.View;

/**
 * 支付宝支付: asks the server for the order's payment, to be paid through 支付宝.
 */
class AliPayClickListener implements View.OnClickListener {
	final PayDialogHelper helper;
	final Dialog dialog;

	AliPayClickListener(PayDialogHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		helper.customPay = false;
		helper.payApi.request(helper.orderNo);
		helper.showLoading("请稍后...");
		dialog.dismiss();
	}
}
