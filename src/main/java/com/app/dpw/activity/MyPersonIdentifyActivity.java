/*
 * Collects a real name and an ID number and posts them, together with identified "1", to
 * member/update. The post runs inside an anonymous HttpRequest. On success a toast shows and the
 * screen closes. On failure the server message shows and the entries stay for another try. Both
 * the title bar's back image and its submit text are wired to onClick.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.google.gson.JsonElement;

/**
 * The identity check that the platform asks for before it places calls: the real name and the
 * ID number, kept on the member (member/update, identified "1").
 */
public class MyPersonIdentifyActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameEdit;
	private EditText idEdit;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.my_person_identify_activity);
	}

	@Override
	protected void initViews() {
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this).setTitle(R.string.identify)
				.setRightText(R.string.approve_submit).setRightClickListener(this);
		nameEdit = (EditText) findViewById(R.id.identify_name);
		idEdit = (EditText) findViewById(R.id.identify_id);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		// Any click except the right-hand submit text closes the screen, and that includes the
		// back image.
		if (v.getId() != R.id.right_tv) {
			finish();
			return;
		}
		String name = nameEdit.getText().toString().trim();
		String id = idEdit.getText().toString().trim();
		// Both fields only have to be non-empty after trimming, and the ID number's format is not
		// checked.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
			ToastUtils.show(this, "请填写姓名和身份证号");
			return;
		}
		// The object is not stored anywhere, because its instance initializer issues the post as
		// soon as it is constructed.
		new HttpRequest<JsonElement>() {
			{
				post("member/update", "real_name", name, "id_card", id, "identified", "1");
			}

			@Override
			protected void onResponse(JsonElement result) {
				ToastUtils.show(MyPersonIdentifyActivity.this, "认证成功");
				finish();
			}

			@Override
			protected void onFailed(String msg, int code) {
				ToastUtils.show(MyPersonIdentifyActivity.this, msg);
			}
		};
	}
}
