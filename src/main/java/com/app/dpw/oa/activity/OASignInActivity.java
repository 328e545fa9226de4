/*
 * Lets the member sign in with one button. SignInPresenter makes the request and reports back
 * through onSignInsLoaded or onError, and the time of the first record returned is shown. The
 * title's right button opens the list of sign-ins.
 */
package com.app.dpw.oa.activity;

import java.util.List;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.presenter.SignInPresenter;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * 签到: signs the member in now through the server and shows the time it kept; the title's right
 * button opens the sign-ins.
 */
public class OASignInActivity extends BaseActivity implements View.OnClickListener, SignInPresenter.SignInView {
	final KeyboardHelper keyboardHelper = new KeyboardHelper(this);
	private TextView resultText;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_sign_in_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_sign_in)
				.setRightText(R.string.oa_sign_query).setRightClickListener(this).build();
	}

	@Override
	protected void initViews() {
		resultText = (TextView) findViewById(R.id.sign_in_result);
		resultText.setOnTouchListener(new SignInTouchListener(this));
		findViewById(R.id.sign_in_btn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.right_tv:
			openPage(OASignQueryActivity.class);
			break;
		case R.id.sign_in_btn:
			// A new presenter is made for each press, with this screen as its view.
			new SignInPresenter(this).signIn();
			break;
		}
	}

	@Override
	public void onSignInsLoaded(List<SignInPresenter.SignIn> signIns) {
		// Only the first record is read; its time fills the oa_signed_in text, replacing any
		// earlier result.
		resultText.setText(getString(R.string.oa_signed_in, signIns.get(0).time));
	}

	@Override
	public void onError(String message, int code) {
		// Errors only show a toast and leave the last result text in place.
		ToastUtils.show(this, message);
	}
}
