/*
 * Fetches the member's sign-ins through SignInPresenter and shows each as one text row, in the
 * order the records arrive. Clicks come from the back button, which closes the screen.
 */
package com.app.dpw.oa.activity;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.oa.presenter.SignInPresenter;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * 签到查询: the member's sign-ins, newest first.
 */
public class OASignQueryActivity extends BaseActivity implements View.OnClickListener, SignInPresenter.SignInView {
	final KeyboardHelper keyboardHelper = new KeyboardHelper(this);
	private ListView listView;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_member_list_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this)
				.setTitle(R.string.oa_sign_query).build();
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.list);
		listView.setOnTouchListener(new SignQueryTouchListener(this));
	}

	@Override
	protected void initData() {
		// Asks once, passing 1 to load; no further requests are made here.
		new SignInPresenter(this).load(1);
	}

	@Override
	public void onSignInsLoaded(List<SignInPresenter.SignIn> signIns) {
		List<String> rows = new ArrayList<String>();
		for (SignInPresenter.SignIn signIn : signIns) {
			// Each row reads the member's name, two spaces, then the time.
			rows.add(signIn.member_name + "  " + signIn.time);
		}
		// A new adapter replaces the list's content on each load.
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onError(String message, int code) {
		ToastUtils.show(this, message);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
