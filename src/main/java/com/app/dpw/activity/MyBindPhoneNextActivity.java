/*
 * Binds a new phone in two requests, with the activity acting as its own callback. The get-code
 * click disables the button and calls codeApi, and onBindSuccess or onBindFailed enable it again.
 * The bind click shows loading and calls bindApi.bind, and onNextStep or onNextFailed hide the
 * loading. On success the number kept in the phone field is written into the stored user and the
 * screen closes.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.api.BindPhoneCheckApi;
import com.app.dpw.api.BindPhoneCodeApi;
import com.app.dpw.bean.UserInfo;
import com.app.dpw.manager.AccountManager;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/** The second step of binding a phone: a code goes to the new phone, which is then bound with it. */
public class MyBindPhoneNextActivity extends BaseActivity implements View.OnClickListener,
		BindPhoneCodeApi.BindPhoneCallback, BindPhoneCheckApi.BindPhoneNextCallback {
	EditText phoneEdit;
	EditText codeEdit;
	View getCodeButton;
	BindPhoneCodeApi codeApi;
	BindPhoneCheckApi bindApi;
	/**
	 * Reassigned from the field on every click, so onNextStep saves the number from the most
	 * recent click.
	 */
	String phone;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.activity_my_bind_phone_next);
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		codeEdit = (EditText) findViewById(R.id.code_et);
		getCodeButton = findViewById(R.id.get_code_btn);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.bind_btn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		codeApi = new BindPhoneCodeApi(this);
		bindApi = new BindPhoneCheckApi(this);
	}

	@Override
	public void onClick(View v) {
		phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(this, getString(R.string.input_phone));
		} else if (v.getId() == R.id.get_code_btn) {
			// The button stays disabled until a result comes back through onBindSuccess or
			// onBindFailed, which blocks a second code request meanwhile.
			getCodeButton.setEnabled(false);
			codeApi.request(phone);
		} else if (TextUtils.isEmpty(codeEdit.getText())) {
			ToastUtils.show(this, getString(R.string.input_code));
		} else {
			// The loading shown here is hidden in onNextStep or onNextFailed, whichever the result
			// reaches.
			showLoading();
			bindApi.bind(phone, codeEdit.getText().toString().trim());
		}
	}

	@Override
	public void onBindSuccess(String phone) {
		getCodeButton.setEnabled(true);
		ToastUtils.show(this, getString(R.string.code_sent));
	}

	@Override
	public void onBindFailed(String msg, int code) {
		getCodeButton.setEnabled(true);
		ToastUtils.show(this, msg);
	}

	@Override
	public void onNextStep() {
		hideLoading();
		// Writing the number into the stored user and saving it means later reads from
		// AccountManager return the new phone.
		UserInfo user = AccountManager.getInstance().getUserInfo();
		user.phone = phone;
		AccountManager.getInstance().saveUser(user);
		ToastUtils.show(this, getString(R.string.bind_phone_success));
		finish();
	}

	@Override
	public void onNextFailed(String msg, int code) {
		hideLoading();
		ToastUtils.show(this, msg);
	}
}
