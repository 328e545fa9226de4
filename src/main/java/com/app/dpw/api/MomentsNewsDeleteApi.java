package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;

/** Deletes a message about the user's moments by its id, or, for a null id, all of them. */
public class MomentsNewsDeleteApi extends HttpRequest<Void> {
	private final NewsDeleteCallback callback;

	public MomentsNewsDeleteApi(NewsDeleteCallback callback) {
		this.callback = callback;
	}

	public void deleteNews(String id) {
		post("moments_news/delete", "id", id, "mid_member_id", AccountManager.getInstance().getUserId());
	}

	@Override
	protected void onResponse(Void result) {
		callback.onSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface NewsDeleteCallback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
