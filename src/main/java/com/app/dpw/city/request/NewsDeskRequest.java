package com.app.dpw.city.request;

import com.app.dpw.city.bean.NewsDeskBean;

import java.util.List;

import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a page (from 1) of a news home's desks (news_desk/list). */
public class NewsDeskRequest extends HttpRequest<List<NewsDeskBean>> {
	private final Callback callback;

	public NewsDeskRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String newsId, int page) {
		post("news_desk/list", "news_id", newsId, "page", String.valueOf(page));
	}

	@Override
	protected List<NewsDeskBean> parse(JsonElement data) {
		return parseList(data, NewsDeskBean.class);
	}

	@Override
	protected void onResponse(List<NewsDeskBean> result) {
		callback.onSuccess(result);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(List<NewsDeskBean> result);

		void onFailure(String msg, int code);
	}
}
