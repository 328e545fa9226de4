package com.app.dpw.city.request;

import com.app.dpw.shop.bean.Article;

import java.util.List;

import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a page (from 1) of a news home's articles, newest first (article/list). */
public class NewsRequest extends HttpRequest<List<Article>> {
	private final Callback callback;

	public NewsRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String newsId, int page) {
		post("article/list", "news_id", newsId, "page", String.valueOf(page));
	}

	@Override
	protected List<Article> parse(JsonElement data) {
		return parseList(data, Article.class);
	}

	@Override
	protected void onResponse(List<Article> result) {
		callback.onSuccess(result);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(List<Article> result);

		void onFailure(String msg, int code);
	}
}
