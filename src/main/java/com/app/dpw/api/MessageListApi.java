/*
 * Loads one page of at most PAGE_SIZE leave-messages of a two-member thread and passes them to the
 * callback. SendMessageApi uses the same key from thread(), so sent and listed messages meet under
 * one thread.
 */
package com.app.dpw.api;

import java.util.List;

import com.app.dpw.bean.Message;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonElement;

/** Loads a page of the leave-messages between the signed-in member and another, newest first (leave_message/list). */
public class MessageListApi extends HttpRequest<List<Message>> {
	/**
	 * Ten messages per page. It is also sent as size with every request.
	 */
	public static final int PAGE_SIZE = 10;
	private final MessagesCallback callback;

	public MessageListApi(MessagesCallback callback) {
		this.callback = callback;
	}

	/** The thread of two members: their ids in order. */
	static String thread(String memberId) {
		// compareTo orders the ids as strings, so both sides build the same key. Ids "12" and "3"
		// give "12,3" from either side, because "1" sorts before "3".
		String me = AccountManager.getInstance().getUserId();
		return me.compareTo(memberId) < 0 ? me + "," + memberId : memberId + "," + me;
	}

	public void request(String memberId, int page) {
		// page is sent as given, without the +1 that other loaders here add to their 0-based
		// pages.
		post("leave_message/list", "thread", thread(memberId), "page", String.valueOf(page), "size", String.valueOf(PAGE_SIZE));
	}

	@Override
	protected List<Message> parse(JsonElement data) {
		return parseList(data, Message.class);
	}

	@Override
	protected void onResponse(List<Message> messages) {
		callback.onMessagesLoaded(messages);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onLoadFailed(msg, code);
	}

	public interface MessagesCallback {
		void onMessagesLoaded(List<Message> list);

		void onLoadFailed(String msg, int code);
	}
}
