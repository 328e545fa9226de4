/*
 * Sends one moments/get with replies and likes embedded, rewrites the row through Step.detail,
 * adds a "liked" flag and hands the row to the callback as a bean. A refusal goes to onFailure.
 */
package com.app.dpw.request;

import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Loads a moment (of the member memberId) with its replies and likes, and whether the user likes it. */
public class NewsDetailRequest {
	private final Callback callback;

	public NewsDetailRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String memberId, String momentsId) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement data) {
				JsonObject moment = Step.detail(data.getAsJsonObject());
				String liked = "0";
				// liked becomes "1" when any like row's member_id equals the signed-in user's id;
				// a moment with an empty likes array keeps "0".
				for (JsonElement like : moment.getAsJsonArray("likes")) {
					if (Step.me().equals(Step.text(like.getAsJsonObject(), "member_id"))) {
						liked = "1";
					}
				}
				moment.addProperty("liked", liked);
				callback.onSuccess(new Gson().fromJson(moment, MomentsNewsDetailsBean.class));
			}
		}.send("moments/get", "id", momentsId, "embed", Step.EMBED);
	}

	public interface Callback {
		void onSuccess(MomentsNewsDetailsBean detailsBean);

		void onFailure(String msg, int code);
	}
}
