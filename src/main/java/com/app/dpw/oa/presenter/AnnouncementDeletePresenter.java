/*
 * Sends one announcement/delete request by id. On success the view reloads; on failure it gets the
 * message and code.
 */
package com.app.dpw.oa.presenter;

import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Deletes an announcement (announcement/delete), then has the list reload.
 */
public class AnnouncementDeletePresenter extends OARequest<Void> {
	private final AnnouncementDeleteView view;

	public AnnouncementDeletePresenter(AnnouncementDeleteView view) {
		this.view = view;
	}

	public void delete(String id) {
		post("announcement/delete", "id", id);
	}

	@Override
	protected Void parse(JsonElement data) {
		// The body is ignored, so any successful response reaches onResponse as null.
		return null;
	}

	@Override
	protected void onResponse(Void result) {
		view.onReload();
	}

	@Override
	protected void onFailed(String msg, int code) {
		view.onError(msg, code);
	}

	public interface AnnouncementDeleteView {
		void onReload();

		void onError(String message, int code);
	}
}
