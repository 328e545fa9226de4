package com.app.dpw.activity;

import com.app.dpw.R;
import com.app.dpw.biz.ResetPayPasswordBiz;
import com.app.dpw.setting.activity.SettingPayPasswordActivity;

/** Resets the pay password: the old one, then the new one twice. */
public class SetPayPwdActivity extends SettingPayPasswordActivity {
	@Override
	protected void initData() {
		setTitle(R.string.reset_pay_password);
		passwordSaver = new ResetPayPasswordBiz(new PayPwdResetCallback(this));
	}
}
