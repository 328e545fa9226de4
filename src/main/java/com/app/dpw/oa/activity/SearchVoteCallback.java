/*
 * Shows vote search results. Each load stops the list's refresh and clears earlier votes. It then
 * shows the empty view for an empty reply, or shows the list, appends the votes, advances page and
 * hands them to the vote adapter.
 */
package com.app.dpw.oa.activity;

import android.view.View;

import com.app.dpw.oa.bean.OAVoteListBean;
import com.app.dpw.oa.presenter.VoteListPresenter;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

class SearchVoteCallback implements VoteListPresenter.VoteCallback {

    final OASearchActivity activity;

    SearchVoteCallback(OASearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVotesLoaded(List<OAVoteListBean> votes) {
        activity.resultList.stopRefresh();
        if (activity.votes != null && activity.votes.size() > 0) {
            activity.votes.clear();
        }
        if (ListUtils.isEmpty(votes)) {
            activity.resultList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.resultList.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            activity.votes.addAll(votes);
            activity.page++;
            activity.voteAdapter.setData(activity.votes);
        }
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        // stopRefresh is called on both paths, so a failed load also ends the refresh. Earlier
        // votes stay as they were.
        activity.resultList.stopRefresh();
        ToastUtils.show(activity, errorMsg);
    }
}
