package com.app.dpw.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.Member;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.google.gson.JsonElement;

/**
 * Opening a membership, which the platform asks for before some of its services (type "3" of a
 * refused call): the member's state (member/get, vip 1 for a member) and a button that places the
 * membership's order (member_order/add), which stays unpaid until it is paid for.
 */
public class MemberOpenActivity extends BaseActivity implements View.OnClickListener {
	private TextView stateText;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.member_open_activity);
	}

	@Override
	protected void initViews() {
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this).setTitle(R.string.member_open);
		stateText = (TextView) findViewById(R.id.member_state_tv);
		findViewById(R.id.member_open_btn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		new HttpRequest<Member>() {
			{
				post("member/get");
			}

			@Override
			protected Member parse(JsonElement data) {
				return GSON.fromJson(data, Member.class);
			}

			@Override
			protected void onResponse(Member member) {
				stateText.setText(member.vip == 1 ? R.string.member_vip : R.string.member_normal);
			}

			@Override
			protected void onFailed(String msg, int code) {
				ToastUtils.show(MemberOpenActivity.this, msg);
			}
		};
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.member_open_btn) {
			finish();
			return;
		}
		new HttpRequest<JsonElement>() {
			{
				post("member_order/add", "type", "vip", "status", "0");
			}

			@Override
			protected void onResponse(JsonElement result) {
				ToastUtils.show(MemberOpenActivity.this, getString(R.string.member_order_unpaid));
			}

			@Override
			protected void onFailed(String msg, int code) {
				ToastUtils.show(MemberOpenActivity.this, msg);
			}
		};
	}
}
