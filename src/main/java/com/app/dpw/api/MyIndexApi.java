/*
 * Posts member/get with no parameters and maps the answer to MyIndexBean. A missing vip or auth is
 * filled with "0", so callers can compare the strings without null checks.
 */
package com.app.dpw.api;

import com.app.dpw.bean.MyIndexBean;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/**
 * Loads the signed-in member's level (member/get); a member without one is an ordinary member.
 */
public class MyIndexApi extends HttpRequest<MyIndexBean> {
	private final MyIndexCallback callback;

	public MyIndexApi(MyIndexCallback callback) {
		this.callback = callback;
	}

	public void request() {
		post("member/get");
	}

	@Override
	protected MyIndexBean parse(JsonElement data) {
		MyIndexBean bean = GSON.fromJson(data, MyIndexBean.class);
		// Gson leaves an absent or JSON-null key as null, and "0" stands for the ordinary level.
		bean.vip = bean.vip == null ? "0" : bean.vip;
		bean.auth = bean.auth == null ? "0" : bean.auth;
		return bean;
	}

	@Override
	protected void onResponse(MyIndexBean bean) {
		callback.onSuccess(bean);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface MyIndexCallback {
		void onSuccess(MyIndexBean bean);

		void onFailure(String msg, int code);
	}
}
