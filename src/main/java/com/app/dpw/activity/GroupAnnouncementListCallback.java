/*
 * Applies a page of group announcements to the list activity: success appends the page to the
 * shared announcements list, advances page and swaps between the list and the empty placeholder,
 * while failure shows the message. Both outcomes end the pull-to-refresh and set canRefresh so
 * another load may start.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.dpw.R;
import com.app.dpw.request.GroupAnnouncementListRequest;
import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

class GroupAnnouncementListCallback implements GroupAnnouncementListRequest.Callback
{
    final CommunicationGroupAnnouncementListActivity activity;

    GroupAnnouncementListCallback(CommunicationGroupAnnouncementListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<GroupAnnouncementBean> list)
    {
        activity.canRefresh = true;
        activity.listView.onRefreshComplete();
        if(!ListUtils.isEmpty(list))
        {
            // page advances only for a non-empty result, so an empty page is asked for again next
            // time; e.g. page 2 with an empty list stays 2.
            activity.page = 1 + activity.page;
            activity.announcements.addAll(list);
        }
        // The adapter gets the whole accumulated list, not just this page.
        activity.adapter.setData(activity.announcements);
        // Exactly one of list and placeholder shows.
        if(ListUtils.isEmpty(activity.announcements))
        {
            activity.findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        } else
        {
            activity.listView.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.no_data_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.canRefresh = true;
        activity.listView.onRefreshComplete();
        ToastUtils.show(activity, msg);
    }
}
