/*
 * Restarts the OaApproveFromMeFragment list on click, keeping its current status and keyword
 * filters.
 */
package com.app.dpw.oa.fragment;

import android.view.View;

class ApproveFromMeRetryListener implements View.OnClickListener {
    final OaApproveFromMeFragment fragment;

    ApproveFromMeRetryListener(OaApproveFromMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stateView.setVisible(false);

        // Reset first, since loadList receives the fragment's pageIndex and must start from page
        // 1.
        fragment.pageIndex = 1;

        fragment.approveApi.loadList(fragment.pageIndex, fragment.status, fragment.keyword);
    }
}
