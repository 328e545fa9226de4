/*
 * Reloads the approval track list from page 1 with isRefresh set, using the same steps as the
 * refresh listener. Page is set before the presenter call reads it.
 */
package com.app.dpw.oa.activity;

import android.view.View;

class ApproveTrackReloadListener implements View.OnClickListener {

    final ApproveDetailTrackListActivity activity;

    ApproveTrackReloadListener(ApproveDetailTrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyView.setLoading(false);
        activity.isRefresh = true;
        activity.page = 1;
        activity.trackPresenter.loadTrackList(activity.page, activity.approveId);
    }
}
