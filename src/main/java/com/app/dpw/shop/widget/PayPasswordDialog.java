package com.app.dpw.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** The dialog around a {@link PayPasswordView}; the screen that opens it hears the password, when it provides a callback. */
public class PayPasswordDialog extends Dialog {

	public PayPasswordDialog(Context context, String amount) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PayPasswordView view = new PayPasswordView(context, amount);
		if (context instanceof PayPasswordView.CallbackProvider) {
			view.setCallback(((PayPasswordView.CallbackProvider) context).getPayPasswordCallback());
		}
		setContentView(view);
	}
}
