/*
 * Click handler that sends OAVoteUnCheckFragment back to its first page by resetting pageIndex to
 * 1 and then loading that page.
 */
package com.app.dpw.oa.fragment;

import android.view.View;

class VoteUnCheckResetListener implements View.OnClickListener {
    final OAVoteUnCheckFragment fragment;

    VoteUnCheckResetListener(OAVoteUnCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pageIndex = 1;

        fragment.loadPage(fragment.pageIndex);
    }
}
