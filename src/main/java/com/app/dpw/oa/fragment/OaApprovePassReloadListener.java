/*
 * Reloads the approve-pass list from page one: hides the status view, resets the fragment's pageNo
 * to 1 and asks the presenter for that page with the current type and status.
 */
package com.app.dpw.oa.fragment;

import android.view.View;

class OaApprovePassReloadListener implements View.OnClickListener {
    final OaApprovePassFragment fragment;

    OaApprovePassReloadListener(OaApprovePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.statusView.setVisible(false);
        fragment.pageNo = 1;
        fragment.approvePresenter.loadList(fragment.pageNo, fragment.approveType, fragment.approveStatus);
    }

}
