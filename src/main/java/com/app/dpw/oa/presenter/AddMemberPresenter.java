/*
 * Adds a member in two requests. addMember checks the input, keeps the name and department for the
 * second step, and looks up users by phone. onResponse takes the first user found and posts
 * department_member/add with that user's id and phone. Failure of either request reaches the same
 * view's onError.
 */
package com.app.dpw.oa.presenter;

import java.util.List;

import android.text.TextUtils;

import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Adds the registered user of a phone, under a name, to a department ("0" for none): finds the
 * user (member/list), then adds it (department_member/add).
 */
public class AddMemberPresenter extends OARequest<List<JsonObject>> {
	private final AddMemberView view;
	private String name;
	private String departmentId;

	public AddMemberPresenter(AddMemberView view) {
		this.view = view;
	}

	public void addMember(String phone, String name, String departmentId) {
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
			// Errors found before any request use code 1, the same code as an unregistered phone.
			view.onError("请填写姓名和手机号", 1);
			return;
		}
		this.name = name;
		// An empty department id becomes "0".
		this.departmentId = TextUtils.isEmpty(departmentId) ? "0" : departmentId;
		post("member/list", "phone", phone);
	}

	@Override
	protected List<JsonObject> parse(JsonElement data) {
		return parseList(data, JsonObject.class);
	}

	@Override
	protected void onResponse(List<JsonObject> users) {
		if (users.isEmpty()) {
			view.onError("该手机号未注册", 1);
			return;
		}
		// When several users match the phone, only the first is added.
		JsonObject user = users.get(0);
		new OARequest<JsonElement>() {
			{
				post("department_member/add", "member_id", user.get("id").getAsString(), "name", name, "phone",
						user.get("phone").getAsString(), "department_id", departmentId);
			}

			@Override
			protected void onResponse(JsonElement result) {
				view.onAddSuccess();
			}

			@Override
			protected void onFailed(String msg, int code) {
				view.onError(msg, code);
			}
		};
	}

	@Override
	protected void onFailed(String msg, int code) {
		view.onError(msg, code);
	}

	public interface AddMemberView {
		void onAddSuccess();

		void onError(String message, int code);
	}
}
