/*
 * Loads a page of moments news for the signed-in member. Before Gson maps each row, the
 * comma-separated images string is rebuilt as an array of objects with an img key. The page
 * argument counts from 0 and is sent one higher.
 */
package com.app.dpw.api;

import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Loads a page (from 0) of the messages about the user's moments (moments_news/list), of the given
 * type ("1" the new ones; empty for all), newest first.
 */
public class MomentsNewsListApi extends HttpRequest<List<MomentsNewsDetailsBean>> {
	private final NewsListLoadCallback callback;

	public MomentsNewsListApi(NewsListLoadCallback callback) {
		this.callback = callback;
	}

	public void requestNews(String type, int page, int size) {
		post("moments_news/list", "mid_member_id", AccountManager.getInstance().getUserId(),
				"type", TextUtils.isEmpty(type) ? null : type, "page", String.valueOf(page + 1), "size", String.valueOf(size));
	}

	@Override
	protected List<MomentsNewsDetailsBean> parse(JsonElement data) {
		List<MomentsNewsDetailsBean> list = new ArrayList<MomentsNewsDetailsBean>();
		for (JsonElement element : data.getAsJsonArray()) {
			JsonObject news = element.getAsJsonObject();
			JsonArray images = new JsonArray();
			// A row without images gets "", and TextUtils.split turns that into an empty array, so
			// images becomes []. "a,b" becomes [{img:a},{img:b}].
			String urls = news.has("images") ? news.get("images").getAsString() : "";
			for (String url : TextUtils.split(urls, ",")) {
				JsonObject image = new JsonObject();
				image.addProperty("img", url);
				images.add(image);
			}
			// Replaces the string field in place so that MomentsNewsDetailsBean can map images as
			// a list of objects.
			news.add("images", images);
			list.add(GSON.fromJson(news, MomentsNewsDetailsBean.class));
		}
		return list;
	}

	@Override
	protected void onResponse(List<MomentsNewsDetailsBean> list) {
		callback.onSuccess(list);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface NewsListLoadCallback {
		void onSuccess(List<MomentsNewsDetailsBean> list);

		void onFailure(String msg, int code);
	}
}
