/*
 * Edits one profile field. initData takes the field name and the starting text from the intent and
 * builds a PersonalModifyApi with PersonalModifyCallback. A confirm click sends the field and the
 * trimmed text. saveModifyContent then updates the locally stored user, but only for the nickname.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.api.PersonalModifyApi;
import com.app.dpw.bean.UserInfo;
import com.app.dpw.manager.AccountManager;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * Edits one field of the profile, named by extra:modifyType (the nickname when none is given),
 * starting from extra:modifyContent; the saved text goes back to the caller.
 */
public class PersonalModifyActivity extends BaseActivity implements View.OnClickListener {
	EditText contentEdit;
	private String field;
	private PersonalModifyApi modifyApi;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.personal_modify_activity);
		setTitle(R.string.main_personal_modify);
	}

	@Override
	protected void initViews() {
		contentEdit = (EditText) findViewById(R.id.content_et);
		findViewById(R.id.sure_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		field = getIntent().getStringExtra("extra:modifyType");
		// A null or empty extra falls back to "nickname", so every request names a field.
		if (TextUtils.isEmpty(field)) {
			field = "nickname";
		}
		contentEdit.setText(getIntent().getStringExtra("extra:modifyContent"));
		modifyApi = new PersonalModifyApi(new PersonalModifyCallback(this));
	}

	@Override
	public void onClick(View v) {
		String content = contentEdit.getText().toString().trim();
		// Text of only spaces trims to empty, so it shows a toast and sends nothing.
		if (TextUtils.isEmpty(content)) {
			ToastUtils.show(this, getString(R.string.modify_content_empty));
		} else {
			modifyApi.request(field, content);
		}
	}

	/** The signed-in user keeps the new nickname. */
	void saveModifyContent(String content) {
		UserInfo user = AccountManager.getInstance().getUserInfo();
		// Nothing is stored locally when there is no signed-in user or when the field is anything
		// but "nickname".
		if (user != null && "nickname".equals(field)) {
			user.nickname = content;
			AccountManager.getInstance().saveUser(user);
		}
	}
}
