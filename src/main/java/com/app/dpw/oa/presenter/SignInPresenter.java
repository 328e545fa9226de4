package com.app.dpw.oa.presenter;

import java.util.List;

import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Signs the signed-in member in now (sign_in/add; the server keeps the time), and loads a page of
 * its sign-ins, newest first (sign_in/list). Each answers the sign-ins to onSignInsLoaded.
 */
public class SignInPresenter extends OARequest<List<SignInPresenter.SignIn>> {
	private final SignInView view;

	public SignInPresenter(SignInView view) {
		this.view = view;
	}

	public void signIn() {
		post("sign_in/add", "member_name", myName());
	}

	public void load(int page) {
		post("sign_in/list", "member_id", AccountManager.getInstance().getUserInfo().member_id, "page",
				String.valueOf(page), "size", "20");
	}

	@Override
	protected List<SignIn> parse(JsonElement data) {
		if (data.isJsonObject()) {
			JsonArray one = new JsonArray();
			one.add(data);
			data = one;
		}
		return parseList(data, SignIn.class);
	}

	@Override
	protected void onResponse(List<SignIn> signIns) {
		view.onSignInsLoaded(signIns);
	}

	@Override
	protected void onFailed(String msg, int code) {
		view.onError(msg, code);
	}

	public static class SignIn {
		public String id;
		public String member_name;
		public String time;
	}

	public interface SignInView {
		void onSignInsLoaded(List<SignIn> signIns);

		void onError(String message, int code);
	}
}
