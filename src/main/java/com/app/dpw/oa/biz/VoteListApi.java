package com.app.dpw.oa.biz;

import java.util.List;

import com.app.dpw.oa.bean.OAVoteListBean;
import com.google.gson.JsonElement;

/**
 * Loads a page (from 1) of the company's votes, newest first (vote/list): type "1" those the
 * signed-in member has voted in, "0" those they have not.
 */
public class VoteListApi extends OARequest<List<OAVoteListBean>> {
	private final VoteCallback callback;

	public VoteListApi(VoteCallback callback) {
		this.callback = callback;
	}

	public void loadList(String type, int page) {
		post("vote/list", "1".equals(type) ? "with" : "without", "vote_record:vote_id", "page", String.valueOf(page),
				"size", "20");
	}

	@Override
	protected List<OAVoteListBean> parse(JsonElement data) {
		for (JsonElement row : data.getAsJsonArray()) {
			jsonField(row.getAsJsonObject(), "options");
		}
		return parseList(data, OAVoteListBean.class);
	}

	@Override
	protected void onResponse(List<OAVoteListBean> votes) {
		callback.onLoadSuccess(votes);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onLoadFailure(msg, code);
	}

	public interface VoteCallback {
		void onLoadSuccess(List<OAVoteListBean> list);

		void onLoadFailure(String msg, int code);
	}
}
