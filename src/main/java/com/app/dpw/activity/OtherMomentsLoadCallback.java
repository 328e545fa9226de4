/*
 * Appends one loaded page of another user's moments to the activity's list. It then updates the
 * paging state and shows the member's header info and name.
 */
package com.app.dpw.activity;

import android.text.TextUtils;

import com.app.dpw.bean.Member;
import com.app.dpw.bean.Moments;
import com.app.dpw.biz.GetOtherMomentsBiz;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

class OtherMomentsLoadCallback implements GetOtherMomentsBiz.MomentsLoadCallback {
    final CommunicationOtherMomentsActivity activity;

    OtherMomentsLoadCallback(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Moments> moments, Member member) {
        this.activity.momentsListView.onRefreshComplete();
        // A non-empty page adds its moments and advances page by one: a page of 10 moments on page
        // 1 adds 10 to momentsList and sets page to 2. An empty page sets isLastPage and leaves
        // page unchanged.
        if (!ListUtils.isEmpty(moments)) {
            this.activity.momentsList.addAll(moments);
            this.activity.page++;
            this.activity.isLastPage = false;
        } else {
            this.activity.isLastPage = true;
        }
        // The list view and the adapter are both rebound to the whole momentsList each time,
        // whether or not the page was empty.
        this.activity.momentsListView.setMomentsList(this.activity.momentsList);
        this.activity.momentsAdapter.setDataSource(this.activity.momentsList);
        this.activity.momentsListView.setMemberInfo(this.activity, member);
        // An empty nickname falls back to the fixed title 什么都知道.
        this.activity.titleText.setText(TextUtils.isEmpty(member.nickname) ? "什么都知道" : member.nickname);
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.momentsListView.onRefreshComplete();
        ToastUtils.show(this.activity, msg);
    }
}
