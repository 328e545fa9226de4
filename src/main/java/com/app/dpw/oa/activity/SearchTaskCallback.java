/*
 * Shows task search results. Each load stops the list's refresh and clears earlier tasks. It then
 * shows the empty view for an empty reply, or shows the list, appends the tasks, advances page and
 * hands them to the task adapter.
 */
package com.app.dpw.oa.activity;

import android.view.View;

import com.app.dpw.oa.bean.OATaskListBean;
import com.app.dpw.oa.presenter.TaskListPresenter;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

class SearchTaskCallback implements TaskListPresenter.TaskCallback {

    final OASearchActivity activity;

    SearchTaskCallback(OASearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTasksLoaded(List<OATaskListBean> tasks) {
        activity.resultList.stopRefresh();
        // Clearing happens before the empty check, so an empty reply also drops earlier results
        // and only the empty view is shown.
        if (activity.tasks != null && activity.tasks.size() > 0) {
            activity.tasks.clear();
        }
        if (ListUtils.isEmpty(tasks)) {
            activity.resultList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.resultList.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            activity.tasks.addAll(tasks);
            activity.page++;
            activity.taskAdapter.setData(activity.tasks);
        }
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        activity.resultList.stopRefresh();
        ToastUtils.show(activity, errorMsg);
    }
}
