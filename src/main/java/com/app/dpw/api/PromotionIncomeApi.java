/*
 * Loads the signed-in member's promotion income in a single post filtered by p_member_id.
 * parseList maps each array element to a PromotionIncomeRecord, and the list goes to the callback.
 * No page or size is sent, so the list holds whatever one answer returns.
 */
package com.app.dpw.api;

import java.util.List;

import com.app.dpw.bean.PromotionIncomeRecord;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonElement;

/**
 * Loads what the signed-in member earned from the members it brought in (promotion_income/list).
 */
public class PromotionIncomeApi extends HttpRequest<List<PromotionIncomeRecord>> {
	private final PromotionIncomeCallback callback;

	public PromotionIncomeApi(PromotionIncomeCallback callback) {
		this.callback = callback;
	}

	public void request() {
		// p_member_id is matched against the member who brought others in, which here is the
		// signed-in member's own id.
		post("promotion_income/list", "p_member_id", AccountManager.getInstance().getUserId());
	}

	@Override
	protected List<PromotionIncomeRecord> parse(JsonElement data) {
		return parseList(data, PromotionIncomeRecord.class);
	}

	@Override
	protected void onResponse(List<PromotionIncomeRecord> records) {
		callback.onSuccess(records);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface PromotionIncomeCallback {
		void onSuccess(List<PromotionIncomeRecord> records);

		void onFailure(String msg, int code);
	}
}
