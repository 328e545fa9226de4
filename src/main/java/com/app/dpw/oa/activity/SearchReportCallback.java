/*
 * Shows report search results. Each load stops the list's refresh and clears earlier reports. It
 * then shows the empty view when no data came back, or shows the list, appends the data, advances
 * page and passes the reports to the adapter.
 */
package com.app.dpw.oa.activity;

import android.view.View;

import com.app.dpw.oa.bean.OAReportListBean;
import com.app.dpw.oa.presenter.ReportListPresenter;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

class SearchReportCallback implements ReportListPresenter.ReportCallback {

    final OASearchActivity activity;

    SearchReportCallback(OASearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReportsLoaded(OAReportListBean bean) {
        activity.resultList.stopRefresh();
        if (activity.reports != null && activity.reports.size() > 0) {
            activity.reports.clear();
        }
        if (ListUtils.isEmpty(bean.data)) {
            activity.resultList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.resultList.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            activity.reports.addAll(bean.data);
            // Page advances only on a non-empty load, for example from 1 to 2 after the first
            // results, so an empty reply leaves it unchanged.
            activity.page++;
            activity.reportAdapter.setData(activity.reports);
        }
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        activity.resultList.stopRefresh();
        ToastUtils.show(activity, errorMsg);
    }
}
