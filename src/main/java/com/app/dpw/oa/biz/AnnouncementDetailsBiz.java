/*
 * Posts the id with the announcement's comments embedded and reshapes the answered row before Gson
 * fills the bean. The bean goes to onDetailsLoaded, and a failure goes to onDetailsError.
 */
package com.app.dpw.oa.biz;

import com.app.dpw.oa.bean.OAAnnouncementDetailsBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Loads an announcement (announcement/get) with its pictures, attachments and comment count.
 */
public class AnnouncementDetailsBiz extends OARequest<OAAnnouncementDetailsBean> {
	private final DetailsCallback callback;

	public AnnouncementDetailsBiz(DetailsCallback callback) {
		this.callback = callback;
	}

	public void request(String id) {
		post("announcement/get", "id", id, "embed", "announcement_comment:announcement_id");
	}

	@Override
	protected OAAnnouncementDetailsBean parse(JsonElement data) {
		// pic is split from comma-separated text into an array, and file is parsed from JSON text.
		// jsonField answers the same row it changed, so the two calls chain.
		JsonObject row = jsonField(splitField(data.getAsJsonObject(), "pic"), "file");
		// The count comes from the size of the embedded comments array, so three embedded rows
		// give comment_count "3".
		row.addProperty("comment_count", String.valueOf(row.getAsJsonArray("announcement_comment").size()));
		return GSON.fromJson(row, OAAnnouncementDetailsBean.class);
	}

	@Override
	protected void onResponse(OAAnnouncementDetailsBean details) {
		callback.onDetailsLoaded(details);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onDetailsError(msg, code);
	}

	public interface DetailsCallback {
		void onDetailsLoaded(OAAnnouncementDetailsBean details);

		void onDetailsError(String msg, int code);
	}
}
