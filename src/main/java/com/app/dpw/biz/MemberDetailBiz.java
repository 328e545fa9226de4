/*
 * Requests a member's detail by id, maps the data to MemberDetail with Gson and passes it, or the
 * server's message and code, to the Callback.
 */
package com.app.dpw.biz;

import com.app.dpw.bean.MemberDetail;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a member as the signed-in member sees it (member/detail). */
public class MemberDetailBiz extends HttpRequest<MemberDetail> {
	private final Callback callback;

	public MemberDetailBiz(Callback callback) {
		this.callback = callback;
	}

	public void request(String memberId) {
		post("member/detail", "id", memberId);
	}

	@Override
	protected MemberDetail parse(JsonElement data) {
		// Gson fills MemberDetail field by field; fields missing from the data keep their
		// defaults.
		return GSON.fromJson(data, MemberDetail.class);
	}

	@Override
	protected void onResponse(MemberDetail detail) {
		callback.onSuccess(detail);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(MemberDetail memberDetail);

		void onFailure(String errorMessage, int statusCode);
	}
}
