/*
 * Restarts a vote check list: a click sets the fragment's page back to 1 and loads that page.
 */
package com.app.dpw.oa.fragment;

import android.view.View;

class OAVoteCheckRetryListener implements View.OnClickListener {
    final OAVoteCheckFragment fragment;

    OAVoteCheckRetryListener(OAVoteCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The page is reset on the fragment itself, so its later page loads count on from 1.
        fragment.pageIndex = 1;
        fragment.loadPage(fragment.pageIndex);
    }
}
