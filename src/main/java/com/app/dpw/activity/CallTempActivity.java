package com.app.dpw.activity;

import android.os.Bundle;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/**
 * The screen of a call that the platform has placed: the platform rings both phones; hanging up
 * closes it.
 */
public class CallTempActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.call_temp_activity);
	}

	@Override
	protected void initViews() {
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this).setTitle(R.string.call_temp);
		findViewById(R.id.call_hang_up).setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
