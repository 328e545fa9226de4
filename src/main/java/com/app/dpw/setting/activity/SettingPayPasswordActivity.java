/*
 * Reads three fields and, when the checks in onClick pass, hands the old password (or null) and
 * the new one to ResetPayPasswordBiz, whose callback this activity is. On success it returns
 * RESULT_OK and closes. On failure it shows the server's message and stays open. initData hides
 * the old-password field, so only a subclass that shows it again asks for it.
 */
package com.app.dpw.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.biz.ResetPayPasswordBiz;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * Sets the pay password: six digits, typed twice. Resetting one (SetPayPwdActivity) also asks for
 * the old one.
 */
public class SettingPayPasswordActivity extends BaseActivity implements View.OnClickListener,
		ResetPayPasswordBiz.Callback {
	/**
	 * Its visibility alone decides whether the old password is checked and sent.
	 */
	protected EditText oldEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	protected ResetPayPasswordBiz passwordSaver;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.pay_password_activity);
		// A missing or empty extra:title falls back to the set_pay_password string.
		String title = getIntent().getStringExtra("extra:title");
		setTitle(TextUtils.isEmpty(title) ? getString(R.string.set_pay_password) : title);
	}

	@Override
	protected void initViews() {
		oldEdit = (EditText) findViewById(R.id.old_pwd_et);
		passwordEdit = (EditText) findViewById(R.id.pwd_et);
		confirmEdit = (EditText) findViewById(R.id.confirm_pwd_et);
		findViewById(R.id.sure_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		oldEdit.setVisibility(View.GONE);
		passwordSaver = new ResetPayPasswordBiz(this);
	}

	@Override
	public void onClick(View v) {
		String oldPassword = oldEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		// The checks run in order and only the first failing one is shown: the old password if its
		// field is visible, then exactly six digits ("12345" and "12a456" both fail), then a
		// matching confirmation.
		if (oldEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(oldPassword)) {
			ToastUtils.show(this, getString(R.string.input_old_pay_password));
		} else if (!password.matches("\\d{6}")) {
			ToastUtils.show(this, getString(R.string.input_pay_password));
		} else if (!password.equals(confirmEdit.getText().toString())) {
			ToastUtils.show(this, getString(R.string.pay_password_differs));
		} else {
			// When the old field is hidden, null is sent whatever the field holds.
			passwordSaver.request(oldEdit.getVisibility() == View.VISIBLE ? oldPassword : null, password);
		}
	}

	@Override
	public void onSuccess() {
		ToastUtils.show(this, getString(R.string.pay_password_set));
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onFailure(String errorMessage, int statusCode) {
		ToastUtils.show(this, errorMessage);
	}
}
