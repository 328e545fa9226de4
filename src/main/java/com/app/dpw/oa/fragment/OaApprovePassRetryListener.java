/*
 * Retries the approve-pass list from page one: hides the status view, resets pageNo to 1 and
 * requests that page with the current type and status filters.
 */
package com.app.dpw.oa.fragment;

import android.view.View;

class OaApprovePassRetryListener implements View.OnClickListener {
    final OaApprovePassFragment fragment;

    OaApprovePassRetryListener(OaApprovePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.statusView.setVisible(false);
        fragment.pageNo = 1;
        fragment.approvePresenter.loadList(fragment.pageNo, fragment.approveType, fragment.approveStatus);
    }

}
