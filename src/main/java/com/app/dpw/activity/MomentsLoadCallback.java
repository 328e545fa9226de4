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
        // untouched. The first page takes the place of the cached moments shown before it.
        if(activity.page == 0)
        {
            App.getInstance().getDataManager().save(AccountManager.getInstance().getUserId(), value);
            activity.momentsList.clear();
        }
        // An empty page sets noMoreData and keeps page, so the next load requests the same page.
        if(!ListUtils.isEmpty(list))
        {
            activity.momentsList.addAll(list);
            activity.page = 1 + activity.page;
            activity.noMoreData = false;
        } else
        {
            activity.noMoreData = true;
        }
        activity.momentsListView.setMomentsList(activity.momentsList);
        activity.momentsAdapter.setDataSource(activity.momentsList);
        activity.momentsListView.setMemberInfo(activity, member);
        activity.momentsListView.setRemindIsShow(remindMsg);
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.momentsListView.onRefreshComplete();
        ToastUtils.show(activity, msg);
    }
}
