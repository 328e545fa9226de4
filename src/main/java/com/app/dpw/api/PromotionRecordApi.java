/*
 * Loads one page of the signed-in member's promotion records, filtered by p_member_id. parseList
 * maps each element, and the list goes to the callback. Callers count pages from 0.
 */
package com.app.dpw.api;

import java.util.List;

import com.app.dpw.bean.PromotionRecord;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonElement;

/**
 * Loads a page (from 0) of the members that the signed-in member brought in (promotion_record/list).
 */
public class PromotionRecordApi extends HttpRequest<List<PromotionRecord>> {
	private final PromotionRecordCallback callback;

	public PromotionRecordApi(PromotionRecordCallback callback) {
		this.callback = callback;
	}

	public void request(int page, int size) {
		// The server's pages start at 1, so page 0 is sent as "1" and page 2 as "3". size is
		// passed as given.
		post("promotion_record/list", "p_member_id", AccountManager.getInstance().getUserId(), "page",
				String.valueOf(page + 1), "size", String.valueOf(size));
	}

	@Override
	protected List<PromotionRecord> parse(JsonElement data) {
		return parseList(data, PromotionRecord.class);
	}

	@Override
	protected void onResponse(List<PromotionRecord> records) {
		callback.onSuccess(records);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface PromotionRecordCallback {
		void onSuccess(List<PromotionRecord> records);

		void onFailure(String msg, int code);
	}
}
