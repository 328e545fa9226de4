/*
 * Restarts the approval track list from its first page: it clears the empty view's loading state,
 * resets page to 1, sets isRefresh and asks the presenter to load page 1.
 */
package com.app.dpw.oa.activity;

import android.view.View;

class ApproveTrackRefreshListener implements View.OnClickListener {

    final ApproveDetailTrackListActivity activity;

    ApproveTrackRefreshListener(ApproveDetailTrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyView.setLoading(false);
        activity.page = 1;
        activity.isRefresh = true;
        activity.trackPresenter.loadTrackList(activity.page, activity.approveId);
    }
}
