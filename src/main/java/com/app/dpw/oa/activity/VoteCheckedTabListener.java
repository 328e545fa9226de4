/*
 * Click listener for the vote screen's voted tab: it sets voteType to 1 and calls updateVoteType
 * to show that list.
 */
package com.app.dpw.oa.activity;

import android.view.View;

class VoteCheckedTabListener implements View.OnClickListener {

    final OAVoteActivity activity;

    VoteCheckedTabListener(OAVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Always selects type 1, whichever view was clicked.
        activity.voteType = 1;
        activity.updateVoteType(activity.voteType);
    }
}
