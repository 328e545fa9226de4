/*
 * Handles the PayApi reply for a PayDialogHelper. On success it starts the client-side payment
 * with the reply's notify_url, the order number and the price, then shows the helper's loading
 * dialog. On failure it closes any loading dialog and shows the error as a toast.
 */
package com.app.dpw.common;

import com.app.dpw.api.PayApi;
import com.app.dpw.bean.PayResult;
import com.app.dpw.pay.AliPayClient;
import com.app.dpw.pay.WxPayClient;
import com.app.library.utils.ToastUtils;

class PayResultCallback implements PayApi.PayApiCallback {
		final PayDialogHelper owner;
		
		PayResultCallback(PayDialogHelper owner) {
			this.owner = owner;
		}
		
		@Override
		public void onSuccess(PayResult response) {
			// customPay picks the client, and both are wired the same way with the helper as
			// result listener.
			if (owner.customPay) {
				WxPayClient wxPay = new WxPayClient(owner.activity);
				wxPay.setListener(owner);
				wxPay.setOrderNo(owner.orderNo);
				wxPay.setNotifyUrl(response.notify_url);
				wxPay.pay("示例应用", "指定私人服务费用", ""+owner.price);
			} else {
				AliPayClient aliPay = new AliPayClient(owner.activity);
				aliPay.setListener(owner);
				aliPay.setOrderNo(owner.orderNo);
				aliPay.setNotifyUrl(response.notify_url);
				aliPay.pay("示例应用", "指定私人服务费用", ""+owner.price);
			}
			owner.showLoading("请稍后...");
		}
		
		@Override
		public void onFailure(String em, int code) {
			owner.dismissLoading();
			ToastUtils.show(owner.activity, em);
		}
	}
