/*
 * Posts a single member/update with the caller's field name as the key and the new content as its
 * value. The answer's body is ignored, and only success or failure reaches the callback.
 */
package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;

/** Changes one field of the signed-in member's profile (member/update). */
public class PersonalModifyApi extends HttpRequest<Object> {
	private final PersonalModifyResultCallback callback;

	public PersonalModifyApi(PersonalModifyResultCallback callback) {
		this.callback = callback;
	}

	public void request(String field, String content) {
		// field goes out unchecked as the parameter name, so it must be a key that member/update
		// accepts.
		post("member/update", field, content);
	}

	@Override
	protected void onResponse(Object result) {
		callback.onSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface PersonalModifyResultCallback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
