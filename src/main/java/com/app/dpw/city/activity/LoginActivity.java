/*
 * Checks the phone and password fields, sends them through LoginApi, and on success saves the
 * returned user in AccountManager, opens MainActivity and closes itself. A tap on the register
 * text opens RegisterActivity instead, and a registration there comes back as action event 3,
 * shown as a toast.
 */
package com.app.dpw.city.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.activity.MainActivity;
import com.app.dpw.activity.RegisterActivity;
import com.app.dpw.api.LoginApi;
import com.app.dpw.bean.UserInfo;
import com.app.dpw.manager.AccountManager;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/** Signs in with a phone and password through the server, keeps the user and opens MainActivity. */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginApi.LoginCallback {
	EditText phoneEdit;
	EditText passwordEdit;
	LoginApi loginApi;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.register_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// One LoginApi serves every attempt, with this activity as its callback.
		loginApi = new LoginApi(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.register_tv) {
			openPage(RegisterActivity.class);
			return;
		}
		// The phone is trimmed but the password is not, so spaces in a password count.
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// The phone is checked first: with both fields empty only the phone prompt shows. Loading
		// is shown only when a request is sent, and both callbacks hide it.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(this, getString(R.string.input_phone));
		} else if (TextUtils.isEmpty(password)) {
			ToastUtils.show(this, getString(R.string.input_password));
		} else {
			showLoading();
			loginApi.request(phone, password);
		}
	}

	@Override
	public void onSuccess(UserInfo user) {
		hideLoading();
		// The user is saved before MainActivity opens; finish takes the login page off the back
		// stack.
		AccountManager.getInstance().saveUser(user);
		openPage(MainActivity.class);
		finish();
	}

	@Override
	public void onFailure(String msg, int code) {
		hideLoading();
		ToastUtils.show(this, msg);
	}

	/** RegisterActivity sends 3 when a member has registered. */
	@Override
	protected void onActionEvent(int code) {
		if (code == 3) {
			ToastUtils.show(this, getString(R.string.register_success));
		}
	}
}
