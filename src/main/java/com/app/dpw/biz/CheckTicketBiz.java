/*
 * Marks a ticket as used on the server, matching it by code and unused status, and reports plain
 * success or a message and code to its Callback.
 */
package com.app.dpw.biz;

import com.app.dpw.http.HttpRequest;

/** Checks a ticket by its code: an unused one (status "0") becomes used (ticket/update). */
public class CheckTicketBiz extends HttpRequest<Object> {
	private final Callback callback;

	public CheckTicketBiz(Callback callback) {
		this.callback = callback;
	}

	public void request(String code) {
		// The where.* pairs select only a ticket with this code whose status is "0"; the last pair
		// is the status written to it.
		post("ticket/update", "where.code", code, "where.status", "0", "status", "1");
	}

	@Override
	protected void onResponse(Object result) {
		callback.onSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		// Code 1 is replaced by a fixed message for an invalid or used ticket; any other code
		// keeps the server's message.
		callback.onFailure(code == 1 ? "无效或已使用的票" : msg, code);
	}

	public interface Callback {
		void onSuccess();

		void onFailure(String errorMessage, int status);
	}
}
