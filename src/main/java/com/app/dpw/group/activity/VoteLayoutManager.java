/*
 * Layout manager for the vote options list in GroupVoteReleaseActivity that disables vertical
 * scrolling.
 */
package com.app.dpw.group.activity;

import android.content.Context;

import com.app.dpw.oa.util.OACustomLayoutManager;

class VoteLayoutManager extends OACustomLayoutManager {

    final GroupVoteReleaseActivity activity;

    VoteLayoutManager(GroupVoteReleaseActivity activity, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }

    // the list does not scroll on its own
    @Override
    public boolean canScrollVertically() {
        // Returning false makes the RecyclerView ignore vertical drags and flings.
        return false;
    }
}
