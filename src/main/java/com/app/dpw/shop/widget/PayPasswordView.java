package com.app.dpw.shop.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.dpw.R;

/** Asks for the pay password of a payment: shows the amount, and tells the callback the password or a cancel. */
public class PayPasswordView extends FrameLayout implements View.OnClickListener {
	private final EditText passwordInput;
	private Callback callback;

	public PayPasswordView(Context context, String amount) {
		super(context);
		View.inflate(context, R.layout.pay_password_view, this);
		((TextView) findViewById(R.id.pay_amount_tv)).setText("￥" + amount);
		passwordInput = (EditText) findViewById(R.id.pay_password_et);
		findViewById(R.id.pay_cancel_btn).setOnClickListener(this);
		findViewById(R.id.pay_confirm_btn).setOnClickListener(this);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (callback == null) {
			return;
		}
		if (v.getId() == R.id.pay_confirm_btn) {
			callback.onConfirm(passwordInput.getText().toString());
		} else {
			callback.onCancel();
		}
	}

	public interface Callback {
		void onCancel();

		void onConfirm(String payPassword);
	}

	/** A screen that asks for a pay password gives the callback that hears it. */
	public interface CallbackProvider {
		Callback getPayPasswordCallback();
	}
}
