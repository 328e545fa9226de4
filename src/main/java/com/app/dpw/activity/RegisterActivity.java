package com.app.dpw.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.RegisterApi;
import com.app.dpw.api.RegisterCodeApi;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * Registers a member: gets a code sent to the phone (RegisterApi), counts down before another may
 * be asked for, and registers with the phone, the code and a password (RegisterCodeApi).
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	/** The phone that the last code went to; "1x1" once that code has expired or the phone changed. */
	String verifiedTel = "1x1";
	int countdownSeconds;
	boolean countdownFinished = true;
	TextView getCodeButton;
	final Handler handler = new Handler();
	final RegisterCountdownRunnable countdownRunnable = new RegisterCountdownRunnable(this);
	RegisterCountDownTimer codeTimer;
	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	RegisterApi codeApi;
	RegisterCodeApi registerApi;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.activity_register);
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		codeEdit = (EditText) findViewById(R.id.code_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);
		getCodeButton = (TextView) findViewById(R.id.get_code_btn);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
		phoneEdit.addTextChangedListener(new RegisterTextWatcher(this));
	}

	@Override
	protected void initData() {
		codeApi = new RegisterApi(new RegisterCallback(this));
		registerApi = new RegisterCodeApi(new RegisterResultCallback(this));
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(this, getString(R.string.input_phone));
		} else if (v.getId() == R.id.get_code_btn) {
			getCodeButton.setEnabled(false);
			codeApi.request(phone);
		} else if (TextUtils.isEmpty(codeEdit.getText())) {
			ToastUtils.show(this, getString(R.string.input_code));
		} else if (TextUtils.isEmpty(passwordEdit.getText())) {
			ToastUtils.show(this, getString(R.string.input_password));
		} else if (!phone.equals(verifiedTel)) {
			ToastUtils.show(this, getString(R.string.get_code_first));
		} else {
			registerApi.request(phone, codeEdit.getText().toString().trim(), passwordEdit.getText().toString());
		}
	}

	/** A code went to verifiedTel: the button counts down 60 s, and the code expires in 10 minutes. */
	void startCountdown() {
		countdownSeconds = 60;
		countdownFinished = false;
		handler.post(countdownRunnable);
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		codeTimer = new RegisterCountDownTimer(this, 10 * 60 * 1000, 1000);
		codeTimer.start();
	}

	void onCodeRequestFailed() {
		resetCodeButton();
	}

	void resetCodeButton() {
		getCodeButton.setEnabled(true);
		getCodeButton.setText(R.string.get_tel_code);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(countdownRunnable);
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		super.onDestroy();
	}
}
