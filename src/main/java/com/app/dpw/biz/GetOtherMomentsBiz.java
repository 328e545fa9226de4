/*
 * Chains two requests: first a page of one member's moments, then that member's profile, and only
 * when both succeed are the moments and member parsed and passed together to the callback. A
 * failure at either step goes to onFailure, and the member request is sent only after the moments
 * arrive.
 */
package com.app.dpw.biz;

import java.util.List;

import com.app.dpw.bean.Member;
import com.app.dpw.bean.Moments;
import com.app.dpw.request.MomentsListRequest;
import com.app.dpw.request.Step;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

/** Loads a page (from 0) of one member's moments, with the member as the header shows them. */
public class GetOtherMomentsBiz {
	private final MomentsLoadCallback callback;

	public GetOtherMomentsBiz(MomentsLoadCallback callback) {
		this.callback = callback;
	}

	/**
	 * page counts from 0 here but is sent plus one, so page 0 asks the server for page "1"; the
	 * size is MomentsListRequest.PAGE_SIZE.
	 */
	public void request(final String memberId, int page) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(final JsonElement moments) {
				new Step(callback::onFailure) {
					@Override
					protected void onResponse(JsonElement member) {
						// Each moment object goes through Step.detail before Gson maps the array,
						// so what it changes in the JSON ends up in the Moments objects.
						for (JsonElement moment : moments.getAsJsonArray()) {
							Step.detail(moment.getAsJsonObject());
						}
						Gson gson = new Gson();
						// The TypeToken keeps the generic List<Moments> type for Gson.
						List<Moments> list = gson.fromJson(moments, new TypeToken<List<Moments>>() {
						}.getType());
						callback.onSuccess(list, gson.fromJson(member, Member.class));
					}
				}.send("member/get", "id", memberId);
			}
		}.send("moments/list", "member_id", memberId, "page", String.valueOf(page + 1),
				"size", String.valueOf(MomentsListRequest.PAGE_SIZE), "embed", Step.EMBED);
	}

	public interface MomentsLoadCallback {
		void onSuccess(List<Moments> moments, Member member);

		void onFailure(String msg, int code);
	}
}
