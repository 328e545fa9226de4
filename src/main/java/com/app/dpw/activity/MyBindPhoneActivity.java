/*
 * Asks for a code for the entered phone and then checks it. Both buttons land in onClick, where an
 * empty phone blocks either action. The get-code button shows loading and calls codeApi, whose
 * results go to BindPhoneCallback. The next button needs a code and calls checkApi, whose results
 * go to BindPhoneNextCallback. showNextStep reveals the code field and starts a 60-second
 * SmsCountDownTimer, which onDestroy cancels.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.BindPhoneCodeApi;
import com.app.dpw.api.BindPhoneCheckApi;
import com.app.dpw.bean.UserInfo;
import com.app.dpw.manager.AccountManager;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * The first step of binding a phone: a code goes to the current phone (BindPhoneCodeApi), and once
 * it checks (BindPhoneCheckApi) MyBindPhoneNextActivity binds the new one.
 */
public class MyBindPhoneActivity extends BaseActivity implements View.OnClickListener {
	EditText phoneEdit;
	EditText codeEdit;
	TextView getCodeButton;
	View codeLayout;
	SmsCountDownTimer smsTimer;
	BindPhoneCodeApi codeApi;
	BindPhoneCheckApi checkApi;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.activity_my_bind_phone);
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		codeEdit = (EditText) findViewById(R.id.code_et);
		getCodeButton = (TextView) findViewById(R.id.get_code_btn);
		codeLayout = findViewById(R.id.code_layout);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.next_btn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		UserInfo user = AccountManager.getInstance().getUserInfo();
		// The field is prefilled only when a user and a stored phone both exist, and otherwise
		// stays empty for typing.
		if (user != null && user.phone != null) {
			phoneEdit.setText(user.phone);
		}
		codeApi = new BindPhoneCodeApi(new BindPhoneCallback(this));
		checkApi = new BindPhoneCheckApi(new BindPhoneNextCallback(this));
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		// The phone check comes before the button check, so a click on either button with an empty
		// phone only shows this toast.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(this, getString(R.string.input_phone));
		} else if (v.getId() == R.id.get_code_btn) {
			showLoading();
			codeApi.request(phone);
		} else if (TextUtils.isEmpty(codeEdit.getText())) {
			ToastUtils.show(this, getString(R.string.input_code));
		} else {
			checkApi.request(phone, codeEdit.getText().toString().trim());
		}
	}

	/** The code was sent: the code field shows, and the button waits 60 s before another. */
	void showNextStep() {
		hideLoading();
		codeLayout.setVisibility(View.VISIBLE);
		getCodeButton.setEnabled(false);
		// 60 * 1000 ms in all with a tick every 1000 ms gives 60 one-second ticks. The button was
		// disabled just above, before the timer starts.
		smsTimer = new SmsCountDownTimer(this, 60 * 1000, 1000);
		smsTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Null when no code was ever sent, in which case there is nothing to cancel.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		super.onDestroy();
	}
}
