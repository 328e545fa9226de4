/*
 * Restarts the OaApproveNoticyToMeFragment list on click, keeping its current approveType and
 * approveStatus filters.
 */
package com.app.dpw.oa.fragment;

import android.view.View;

class ApproveNoticyToMeRetryListener implements View.OnClickListener {
    final OaApproveNoticyToMeFragment fragment;

    ApproveNoticyToMeRetryListener(OaApproveNoticyToMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.statusView.setVisible(false);

        // Set before the call because loadList is passed pageNo, so the request asks for page 1.
        fragment.pageNo = 1;

        fragment.approvePresenter.loadList(fragment.pageNo, fragment.approveType, fragment.approveStatus);
    }
}
