/*
 * Chains three posts through Step: the page of moments, then member/get, then the user's
 * moments_news. Each step's onResponse starts the next and passes the earlier answers along as
 * arguments. Any refusal ends the chain at callback.onFailure. Only the last step builds the
 * cached JSON and the beans and calls onSuccess, so the callback hears nothing until all three
 * answers are in.
 */
package com.app.dpw.request;

import java.util.List;

import com.app.dpw.bean.Member;
import com.app.dpw.bean.Moments;
import com.app.dpw.bean.RemindMsg;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Loads a page (from 0) of the moments feed, with the user as its header shows them and the new
 * messages about the user's moments. The answer's JSON, {"moment": [...], "member": {...},
 * "reply": {"count": n, "avatar": ...}}, is handed on too, to be kept as the feed's cache.
 */
public class MomentsListRequest {
	public static final int PAGE_SIZE = 10;

	private final Callback callback;

	public MomentsListRequest(Callback callback) {
		this.callback = callback;
	}

	/**
	 * The caller's page counts from 0 and the server's from 1, so page 0 is sent as "1"; size is
	 * always PAGE_SIZE.
	 */
	public void request(int page) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement moments) {
				// Step.detail rewrites each row in place: the images string becomes [{"img":
				// url}], and mid is filled from id. The array passed on and cached therefore
				// already has that shape.
				for (JsonElement moment : moments.getAsJsonArray()) {
					Step.detail(moment.getAsJsonObject());
				}
				loadMember(moments.getAsJsonArray());
			}
		}.send("moments/list", "page", String.valueOf(page + 1), "size", String.valueOf(PAGE_SIZE), "embed", Step.EMBED);
	}

	private void loadMember(final JsonArray moments) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement member) {
				loadRemind(moments, member);
			}
		}.send("member/get");
	}

	private void loadRemind(final JsonArray moments, final JsonElement member) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement news) {
				JsonArray list = news.getAsJsonArray();
				JsonObject remind = new JsonObject();
				remind.addProperty("count", list.size());
				// The avatar is taken from the first news row only. With no news, remind holds
				// just "count": 0 and has no avatar property.
				if (list.size() > 0) {
					remind.add("avatar", list.get(0).getAsJsonObject().get("avatar"));
				}
				JsonObject json = new JsonObject();
				json.add("moment", moments);
				json.add("member", member);
				json.add("reply", remind);
				Gson gson = new Gson();
				// The beans are parsed from the same rewritten trees that go into the cached json
				// string.
				List<Moments> page = gson.fromJson(moments, new TypeToken<List<Moments>>() {
				}.getType());
				callback.onSuccess(page, gson.fromJson(member, Member.class), gson.fromJson(remind, RemindMsg.class),
						json.toString());
			}
		}.send("moments_news/list", "mid_member_id", Step.me(), "type", "1", "size", "99");
	}

	public interface Callback {
		void onSuccess(List<Moments> moments, Member member, RemindMsg remindMsg, String json);

		void onFailure(String msg, int code);
	}
}
