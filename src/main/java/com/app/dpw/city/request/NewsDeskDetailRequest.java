package com.app.dpw.city.request;

import com.app.dpw.city.bean.NewsDeskDetailsBean;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a news home itself: its name, introduction, address and phone (shop/get). */
public class NewsDeskDetailRequest extends HttpRequest<NewsDeskDetailsBean> {
	private final Callback callback;

	public NewsDeskDetailRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String newsId) {
		post("shop/get", "id", newsId);
	}

	@Override
	protected NewsDeskDetailsBean parse(JsonElement data) {
		return GSON.fromJson(data, NewsDeskDetailsBean.class);
	}

	@Override
	protected void onResponse(NewsDeskDetailsBean result) {
		callback.onSuccess(result);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(NewsDeskDetailsBean result);

		void onFailure(String msg, int code);
	}
}
