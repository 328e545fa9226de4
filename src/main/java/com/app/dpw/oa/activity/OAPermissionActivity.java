/*
 * Places two fragments in one screen: the full permission list, told whether the caller may manage
 * it, sits above the signed-in member's own permissions. The back button closes the screen.
 */
package com.app.dpw.oa.activity;

import android.os.Bundle;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.oa.fragment.PermissionDetailsFragment;
import com.app.dpw.oa.fragment.PermissionSelfFragment;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/**
 * 权限: the company's permissions, which one who may manage them (extra:permission) opens to grant
 * or revoke, above the signed-in member's own.
 */
public class OAPermissionActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_permission_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_permission)
				.build();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		// Both fragments are added in a single transaction, so they appear together. An intent
		// without extra:permission hands the details fragment false.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.permission_all, PermissionDetailsFragment.newInstance(getIntent().getBooleanExtra("extra:permission", false)))
				.add(R.id.permission_self, PermissionSelfFragment.newInstance()).commit();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
