package com.app.dpw.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import billing.PaymentService;

/**
 * Pays an order through a payment service; its answer goes to the listener on the main thread.
 */
public abstract class PayClient {
	protected final Activity activity;
	protected PayResultListener listener;
	protected String orderNo;
	protected String notifyUrl;

	protected PayClient(Activity activity) {
		this.activity = activity;
	}

	public void setListener(PayResultListener listener) {
		this.listener = listener;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public abstract void pay(String subject, String body, String price);

	/** Hands the order to the payment service of that way. */
	protected void pay(final String way, final String subject, final String body, final String price) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				boolean paid = PaymentService.pay(way, orderNo, subject, body, price, notifyUrl);
				if (listener == null) {
					return;
				}
				if (paid) {
					listener.onPaySuccess();
				} else {
					listener.onPayFailed(null);
				}
			}
		});
	}

	public interface PayResultListener {
		void onPaySuccess();

		void onPayFailed(String msg);
	}
}
