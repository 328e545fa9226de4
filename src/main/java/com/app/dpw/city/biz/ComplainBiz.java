/*
 * Posts a complain/add report against a member with a reason and a description. It passes success
 * or failure on to its Callback.
 */
package com.app.dpw.city.biz;

import com.app.dpw.http.HttpRequest;

/** Reports a member, with a reason and a description (complain/add). */
public class ComplainBiz extends HttpRequest<Void> {
	private final Callback callback;

	public ComplainBiz(Callback callback) {
		this.callback = callback;
	}

	public void request(String memberId, String reason, String description) {
		// target_id carries the id of the member being reported.
		post("complain/add", "target_id", memberId, "reason", reason, "description", description);
	}

	@Override
	protected void onResponse(Void result) {
		// There is no parse here and the result type is Void, so success carries no data.
		callback.onSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess();

		void onFailure(String errorMessage, int statusCode);
	}
}
