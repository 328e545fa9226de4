package com.app.dpw.activity;

import com.app.dpw.app.App;
import com.app.dpw.request.MomentsListRequest;
import com.app.dpw.bean.Member;
import com.app.dpw.bean.Moments;
import com.app.dpw.bean.RemindMsg;
import com.app.dpw.manager.AccountManager;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * Appends each fetched page of moments, then refreshes the header member and reminder views.
 */
class MomentsLoadCallback implements MomentsListRequest.Callback
{
    final CommunicationMomentsActivity activity;

    MomentsLoadCallback(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Moments> list, Member member, RemindMsg remindMsg, String value)
    {
        activity.momentsListView.onRefreshComplete();
        // Only the first page's value is saved for the current user; later pages leave it
        // untouched.
        if(activity.pageIndex == 0)
            App.getInstance().getDataManager().save(AccountManager.getInstance().getUserId(), value);
        // An empty page sets isEmpty and keeps pageIndex, so the next load requests the same page.
        if(!ListUtils.isEmpty(list))
        {
            activity.moments.addAll(list);
            activity.pageIndex = 1 + activity.pageIndex;
            activity.isEmpty = false;
        } else
        {
            activity.isEmpty = true;
        }
        activity.momentsListView.setMoments(activity.moments);
        activity.momentsAdapter.setData(activity.moments);
        activity.momentsListView.setMember(activity, member);
        activity.momentsListView.setRemindIsShow(remindMsg);
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.momentsListView.onRefreshComplete();
        ToastUtils.show(activity, msg);
    }
}
