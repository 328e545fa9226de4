/*
 * Two requests share one callback. load posts vote/get and answers a bean through this class,
 * while vote runs a separate inner request, so the two answers are handled apart. A failure of
 * either one reaches the same onError.
 */
package com.app.dpw.oa.biz;

import com.app.dpw.oa.bean.OAVoteListBean;
import com.google.gson.JsonElement;

/**
 * Loads a vote with the votes cast in it (vote/get), and casts the signed-in member's vote
 * (vote_record/add: the positions of the chosen options, comma separated).
 */
public class VoteDetailsBiz extends OARequest<OAVoteListBean> {
	private final VoteDetailsCallback callback;

	public VoteDetailsBiz(VoteDetailsCallback callback) {
		this.callback = callback;
	}

	public void load(String voteId) {
		post("vote/get", "id", voteId, "embed", "vote_record:vote_id");
	}

	public void vote(String voteId, String options) {
		// A new VoteCast is made for each cast, so a cast never reuses this object's request.
		new VoteCast().post(voteId, options);
	}

	@Override
	protected OAVoteListBean parse(JsonElement data) {
		// options arrives as JSON text and is parsed back into an array so Gson can fill the
		// options list. vote_record is already an embedded array and fills the record list.
		return GSON.fromJson(jsonField(data.getAsJsonObject(), "options"), OAVoteListBean.class);
	}

	@Override
	protected void onResponse(OAVoteListBean vote) {
		callback.onVoteLoaded(vote);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onError(msg, code);
	}

	/**
	 * A non-static inner class, so it can reach the outer callback.
	 */
	private class VoteCast extends OARequest<Void> {
		void post(String voteId, String options) {
			post("vote_record/add", "vote_id", voteId, "options", options, "nickname", myName());
		}

		@Override
		protected void onResponse(Void result) {
			callback.onVoted();
		}

		@Override
		protected void onFailed(String msg, int code) {
			callback.onError(msg, code);
		}
	}

	public interface VoteDetailsCallback {
		void onVoteLoaded(OAVoteListBean vote);

		void onVoted();

		void onError(String msg, int code);
	}
}
