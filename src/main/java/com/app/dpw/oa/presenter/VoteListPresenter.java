/*
 * Posts a keyword search for one page of 20 votes. The parsed OAVoteListBean list, or the failure,
 * goes to the VoteCallback.
 */
package com.app.dpw.oa.presenter;

import java.util.List;

import com.app.dpw.oa.bean.OAVoteListBean;
import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Searches a page of the votes (vote/list by keyword).
 */
public class VoteListPresenter extends OARequest<List<OAVoteListBean>> {
	private final VoteCallback callback;

	public VoteListPresenter(VoteCallback callback) {
		this.callback = callback;
	}

	public void search(String keyword, int page) {
		post("vote/list", "keyword", keyword, "page", String.valueOf(page), "size", "20");
	}

	@Override
	protected List<OAVoteListBean> parse(JsonElement data) {
		// Each row's options field passes through jsonField before parseList reads the rows. The
		// loop needs data to be an array, because Gson's getAsJsonArray throws on any other
		// element.
		for (JsonElement row : data.getAsJsonArray()) {
			jsonField(row.getAsJsonObject(), "options");
		}
		return parseList(data, OAVoteListBean.class);
	}

	@Override
	protected void onResponse(List<OAVoteListBean> votes) {
		callback.onVotesLoaded(votes);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onError(msg, code);
	}

	public interface VoteCallback {
		void onVotesLoaded(List<OAVoteListBean> votes);

		void onError(String errorMsg, int errorCode);
	}
}
