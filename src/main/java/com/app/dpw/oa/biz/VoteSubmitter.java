/*
 * Builds the options JSON text from a sparse array of option beans, skipping empty slots and
 * options with no text. It posts that text with the vote's other fields and the member's display
 * name, and the callback hears onPublishSuccess or onUploadError.
 */
package com.app.dpw.oa.biz;

import android.text.TextUtils;
import android.util.SparseArray;

import com.app.dpw.oa.bean.OAVoteOptionsBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Releases a vote (vote/add): its text, participants, the options that have a text, its time
 * span, radio ("0") or multi ("1") type and cover pictures.
 */
public class VoteSubmitter extends OARequest<Void> {
	private final SubmitCallback callback;

	public VoteSubmitter(SubmitCallback callback) {
		this.callback = callback;
	}

	public void submit(String content, String memberIds, SparseArray<OAVoteOptionsBean> options, String start, String end,
			String type, String images) {
		JsonArray list = new JsonArray();
		// valueAt walks only the stored keys, in key order. For example, keys 0, 1 and 3 with
		// option 1 blank give a two-item array holding options 0 and 3.
		for (int i = 0; i < options.size(); i++) {
			OAVoteOptionsBean option = options.valueAt(i);
			if (option != null && !TextUtils.isEmpty(option.option)) {
				JsonObject item = new JsonObject();
				item.addProperty("option", option.option);
				// A null image is written as a JSON null, since addProperty with a null string
				// stores JsonNull.
				item.addProperty("image", option.image);
				list.add(item);
			}
		}
		post("vote/add", "content", content, "member_ids", memberIds, "options", list.toString(), "start_time", start,
				"end_time", end, "type", type, "image", images, "nickname", myName());
	}

	@Override
	protected Void parse(JsonElement data) {
		// parse answers null, so the answer's content never reaches the callback.
		return null;
	}

	@Override
	protected void onResponse(Void result) {
		callback.onPublishSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onUploadError(msg, code);
	}

	public interface SubmitCallback {
		void onPublishSuccess();

		void onUploadError(String message, int code);
	}
}
