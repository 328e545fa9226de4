/*
 * Posts a reply to a work log signed with myName, then tells the LogActionView only whether it was
 * sent.
 */
package com.app.dpw.oa.presenter;

import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Replies to a work log, to the log or to one who replied (report_reply/add).
 */
public class LogActionPresenter extends OARequest<JsonElement> {
	private final LogActionView view;

	public LogActionPresenter(LogActionView view) {
		this.view = view;
	}

	public void reply(String logId, String replyTo, String content) {
		// The log's id goes out as report_id, and replyTo is passed through as reply_to.
		post("report_reply/add", "report_id", logId, "member_name", myName(), "reply_to", replyTo, "content", content);
	}

	@Override
	protected void onResponse(JsonElement result) {
		view.onSent();
	}

	@Override
	protected void onFailed(String msg, int code) {
		view.onSendError(msg, code);
	}

	public interface LogActionView {
		void onSent();

		void onSendError(String errorMessage, int errorCode);
	}
}
